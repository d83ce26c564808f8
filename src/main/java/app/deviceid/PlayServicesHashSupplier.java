/*
 * Adapts a PlayServicesFrameworkHash into a SupplierFunction, so one class can act as two
 * suppliers. Variant 0 returns the static getIdOf result for the held instance, and every other
 * variant returns its getHash value.
 */
package app.deviceid;

import sale.clear.behavior.android.collectors.ids.PlayServicesFrameworkHash;
import sale.clear.behavior.android.helpers.functions.SupplierFunction;

public final class PlayServicesHashSupplier implements SupplierFunction {
   public final int variant;
   public final PlayServicesFrameworkHash hash;

   public PlayServicesHashSupplier(PlayServicesFrameworkHash hash, int variant) {
      this.variant = variant;
      this.hash = hash;
   }

   @Override
   public final Object get() {
      switch (this.variant) {
         case 0:
            return PlayServicesFrameworkHash.getIdOf(this.hash);
         default:
            return this.hash.getHash();
      }
   }
}
