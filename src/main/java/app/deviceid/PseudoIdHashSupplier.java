/*
 * Wraps a PseudoIDHash as a SupplierFunction whose behaviour is fixed by variant at construction.
 * Variant 0 reads the build ID, variant 1 reads the serial, and any other value returns getHash.
 */
package app.deviceid;

import sale.clear.behavior.android.collectors.ids.PseudoIDHash;
import sale.clear.behavior.android.helpers.functions.SupplierFunction;

public final class PseudoIdHashSupplier implements SupplierFunction {
   public final int variant;
   public final PseudoIDHash hash;

   public PseudoIdHashSupplier(PseudoIDHash hash, int variant) {
      this.variant = variant;
      this.hash = hash;
   }

   @Override
   public final Object get() {
      switch (this.variant) {
         case 0:
            return PseudoIDHash.readBuildID(this.hash);
         case 1:
            return PseudoIDHash.readSerial(this.hash);
         default:
            return this.hash.getHash();
      }
   }
}
