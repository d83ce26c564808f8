/*
 * Renders the address action button in a scroll column and wires its click to an
 * AddAddressScreenSubmitHandler built from the form state and the submit and complete callbacks.
 */
package app.address

import address.form.AddressFormState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Composer as ComposerImpl
import androidx.compose.runtime.Composer.Companion as Remembered
import androidx.compose.foundation.layout.ColumnScope as ScrollScope

class ScrollContentLambda(
    @JvmField val buttonText: String,
    @JvmField val enabled: Boolean,
    @JvmField val state: AddressFormState,
    @JvmField val onSubmit: Function1<Any?, Any?>,
    @JvmField val onComplete: Function1<Any?, Any?>,
    @JvmField val onCancel: Function0<Any?>
) : Function3<ScrollScope, Composer, Int, Unit> {
    override fun invoke(s: ScrollScope, c: Composer, i: Int) {
        // The body is skipped when bits 0 and 4 of i are 16 alone and shouldExecute agrees; i = 16
        // gives false, i = 17 gives true.
        val shouldRender = (i and 0x11) != 16
        val composer = c as ComposerImpl
        if (composer.shouldExecute(i and 1, shouldRender)) {
            // The handler is rebuilt only when state, onSubmit or onComplete changes; onCancel is
            // passed straight through and not remembered.
            val changed = composer.changed(state) or composer.changed(onSubmit) or composer.changed(onComplete)
            var handler = composer.rememberedValue()
            if (changed || handler === Remembered.EMPTY) {
                handler = AddAddressScreenSubmitHandler(state, onSubmit as (AddressFormState) -> Unit, onComplete as (AddressFormState) -> Unit)
                composer.updateRememberedValue(handler)
            }
            AddressActionButton(buttonText, enabled, handler as Function0<Any?>, onCancel, null, composer, 0)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
