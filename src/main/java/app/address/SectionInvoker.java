/*
 * Holds the arguments for a pair of save and cancel buttons and draws them, when a composer
 * invokes it, through one of two composables chosen by variant. Both branches receive the same
 * five values in the same order.
 */
package app.address;

import app.ui.Modifier3;

import app.compose.ComposeUtils;

import app.compose.Composer;

import app.filter.FilterSheetKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SectionInvoker implements Function2 {
   /**
    * A value of 0 selects AddressScreenKt.AddressActionButton. Every other value, negatives
    * included, falls to FilterSheetKt.FilterActionButtons.
    */
   public final int variant;
   public final String $text;
   public final boolean $enabled;
   public final Function0 $onSave;
   public final Function0 $onCancel;
   public final Modifier3 $modifier;

   public SectionInvoker(String text, boolean enabled, Function0 onSave, Function0 onCancel, Modifier3 modifier, int changed, int variant) {
      this.variant = variant;
      this.$text = text;
      this.$enabled = enabled;
      this.$onSave = onSave;
      this.$onCancel = onCancel;
      this.$modifier = modifier;
   }

   @Override
   public final Object invoke(Object o, Object o1) {
      switch (this.variant) {
         case 0: {
            Composer composer = (Composer)o;
            ((Integer)o1).intValue();
            // The flags come from the constant 1 and not from the constructor's changed argument,
            // which this class does not keep.
            int flags = ComposeUtils.updateChangedFlags(1);
            AddressScreenKt.AddressActionButton(this.$text, this.$enabled, this.$onSave, this.$onCancel, this.$modifier, composer, flags);
            return Unit.INSTANCE;
         }
         default: {
            Composer composer = (Composer)o;
            ((Integer)o1).intValue();
            int flags = ComposeUtils.updateChangedFlags(1);
            FilterSheetKt.FilterActionButtons(this.$text, this.$enabled, this.$onSave, this.$onCancel, this.$modifier, composer, flags);
            return Unit.INSTANCE;
         }
      }
   }
}
