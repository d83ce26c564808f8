/*
 * Boolean test on a BrowseContent pair, picked by kind: kind 0 asks whether first is below second,
 * and any other kind asks whether first is above zero.
 */
package app.ui;

import kotlin.jvm.functions.Function0;

public final class ComparisonCheck implements Function0 {
   public final int kind;
   public final BrowseContent pair;

   public ComparisonCheck(BrowseContent pair, int kind) {
      this.kind = kind;
      this.pair = pair;
   }

   @Override
   public final Object invoke() {
      switch(this.kind) {
      case 0:
         boolean less;
         // Both values are compared as floats, so equal values give false.
         if (this.pair.first.floatValue() < this.pair.second.floatValue()) {
            less = true;
         } else {
            less = false;
         }

         return less;
      default:
         return this.pair.first.floatValue() > 0.0F;
      }
   }
}
