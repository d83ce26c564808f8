/*
 * Stores the arguments for a checkout store-info section and replays them into
 * CheckoutComposablesKt.StoreInfoSection when a composer invokes it. A variant field is kept and
 * switched on, but both branches pass the same eight values in the same order, so every variant
 * produces the same call.
 */
package app.checkout.ui;

import app.ui.Modifier3;

import app.compose.ComposeUtils;

import app.compose.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ToggleInvoker implements Function2 {
   public final int variant;
   public final String $title;
   public final boolean $isOn;
   public final boolean $isExpanded;
   public final boolean $isInactive;
   public final boolean $isReEnable;
   public final Function0 $onToggle;
   public final Modifier3 $modifier;

   /**
    * The changed argument is accepted but not stored, and invoke derives its flags from the
    * constant 1 instead.
    */
   public ToggleInvoker(String title, boolean isOn, boolean isExpanded, boolean isInactive, boolean isReEnable, Function0 onToggle, Modifier3 modifier, int changed, int variant) {
      this.variant = variant;
      this.$title = title;
      this.$isOn = isOn;
      this.$isExpanded = isExpanded;
      this.$isInactive = isInactive;
      this.$isReEnable = isReEnable;
      this.$onToggle = onToggle;
      this.$modifier = modifier;
   }

   @Override
   public final Object invoke(Object o, Object o1) {
      switch (this.variant) {
         case 0: {
            // If the second argument is not an Integer, the cast on the next line throws
            // ClassCastException. If it is null, unboxing throws NullPointerException. Either way
            // nothing is drawn.
            Composer composer = (Composer)o;
            ((Integer)o1).intValue();
            int flags = ComposeUtils.updateChangedFlags(1);
            CheckoutComposablesKt.StoreInfoSection(this.$title, this.$isOn, this.$isExpanded, this.$isInactive, this.$isReEnable, this.$onToggle, this.$modifier, composer, flags);
            return Unit.INSTANCE;
         }
         default: {
            Composer composer = (Composer)o;
            ((Integer)o1).intValue();
            int flags = ComposeUtils.updateChangedFlags(1);
            CheckoutComposablesKt.StoreInfoSection(this.$title, this.$isOn, this.$isExpanded, this.$isInactive, this.$isReEnable, this.$onToggle, this.$modifier, composer, flags);
            return Unit.INSTANCE;
         }
      }
   }
}
