/*
 * Captures every argument of an address form scaffold so a composer can replay the call later. The
 * constructor copies each value into a final field, and invoke hands them back in the same order
 * to AddressScreenKt.AddressFormScaffold, together with the composer it receives.
 */
package app.address;

import app.ui.Modifier3;

import address.form.AddressFormState;

import app.compose.ComposeUtils;

import app.compose.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComponentInvoker implements Function2 {
   public final String $title;
   public final Function1 $onNameChange;
   public final Function1 $onPhoneChange;
   public final Function0 $onDismiss;
   public final boolean $nameEnabled;
   public final boolean $phoneEnabled;
   public final Modifier3 $modifier;
   public final AddressFormState $state;

   public ComponentInvoker(String title, Function1 onNameChange, Function1 onPhoneChange, Function0 onDismiss, boolean nameEnabled, boolean phoneEnabled, Modifier3 modifier, AddressFormState state, int changed) {
      this.$title = title;
      this.$onNameChange = onNameChange;
      this.$onPhoneChange = onPhoneChange;
      this.$onDismiss = onDismiss;
      this.$nameEnabled = nameEnabled;
      this.$phoneEnabled = phoneEnabled;
      this.$modifier = modifier;
      this.$state = state;
   }

   @Override
   public final Object invoke(Object o, Object o1) {
      // The cast throws ClassCastException if invoke gets anything but a Composer.
      Composer composer = (Composer)o;
      ((Integer)o1).intValue();
      // The changed flags always come from the constant 1, because the constructor's changed
      // argument is never stored.
      int flags = ComposeUtils.updateChangedFlags(1);
      AddressScreenKt.AddressFormScaffold(this.$title, this.$onNameChange, this.$onPhoneChange, this.$onDismiss, this.$nameEnabled, this.$phoneEnabled, this.$modifier, this.$state, composer, flags);
      return Unit.INSTANCE;
   }
}
