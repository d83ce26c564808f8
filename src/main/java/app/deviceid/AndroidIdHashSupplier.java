/*
 * Adapts an AndroidIDHash into a SupplierFunction. Variant 0 makes get read the Android ID through
 * the static readAndroidID, and any other variant returns the instance's getHash result.
 */
package app.deviceid;

import sale.clear.behavior.android.collectors.ids.AndroidIDHash;
import sale.clear.behavior.android.helpers.functions.SupplierFunction;

public final class AndroidIdHashSupplier implements SupplierFunction {
   public final int variant;
   public final AndroidIDHash hash;

   public AndroidIdHashSupplier(AndroidIDHash hash, int variant) {
      this.variant = variant;
      this.hash = hash;
   }

   @Override
   public final Object get() {
      switch (this.variant) {
         case 0:
            return AndroidIDHash.readAndroidID(this.hash);
         default:
            return this.hash.getHash();
      }
   }
}
