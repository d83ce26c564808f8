/*
 * Renders address form content by kind: kind 0 wraps the full AddressFormFields in two spacers,
 * and any other kind renders only the postal code field. The postal code branch derives its error
 * flag from the field state. It keeps its three callbacks in the composer's remembered slots and
 * rebuilds each only when its inputs change, so recompositions reuse the same instances. Its digit
 * filter is a DelegatingFunctionReference of kind 4, which calls CharacterFilters.onlyNumbers.
 */
package app.address

import address.form.AddressFieldCallback
import address.form.AddressFormFields
import address.form.AddressFormState
import app.compose.ComposerImpl
import app.compose.MutableState
import app.compose.Remembered
import app.formfield.CharacterFilters
import common.BoundLambda
import common.KeyboardConfig
import app.util6.AppUtils
import latam.valnodor.R
import app.loyalty.LoyaltyKt
import resources.Strings
import app.format2.MaskFormats
import app.format2.TextFieldsKt
import ui.EmptyModifier

class FormFieldLambda(
    @JvmField val state: AddressFormState,
    @JvmField val onChange: Function1<Any?, Any?>,
    @JvmField val enabled: Boolean,
    @JvmField val kind: Int
) : Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(s: Any?, c: Any?, i: Any?): Any? {
        if (kind == 0) {
            val flags = i as Int
            val composer = c as ComposerImpl
            if (composer.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
                AppUtils.spacer(0, 3, null, composer, false)
                val modifier = LoyaltyKt.paddedModifier(EmptyModifier.INSTANCE, false)
                AddressFormFields(state, onChange, modifier, enabled, composer, 0, 0)
                AppUtils.spacer(0, 3, null, composer, false)
            } else {
                composer.skipToGroupEnd()
            }
            return Unit
        } else {
            val flags = i as Int
            val composer = c as ComposerImpl
            if (composer.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
                val postalCode = state.postalCode
                val text = postalCode.getText()
                // The error shows only when showError is true and the message is non-empty;
                // showError true with an empty message gives false.
                val isError = (postalCode.showError as MutableState).value as Boolean && !postalCode.errorMessage().isEmpty()

                val placeholder = Strings.stringResource(composer, R.string.address_form_fields_postal_code_placeholder)
                val label = Strings.stringResource(composer, R.string.address_form_fields_postal_code_label)
                val keyboardConfig = KeyboardConfig(0, 3, 6, 115)

                val maskFormat = MaskFormats.zipMask

                val empty = Remembered.EMPTY
                // The remembered slots are read in a fixed order, filter then onValueChange then
                // onTextChange; the filter has no inputs, so it is built once while its slot is
                // still EMPTY and reused afterwards.
                var filter = composer.rememberedValue()
                if (filter === empty) {
                    val reference = DelegatingFunctionReference(
                        1, CharacterFilters, CharacterFilters::class.java, "onlyNumbers",
                        "onlyNumbers(Ljava/lang/String;)Ljava/lang/String;", 0, 4
                    )
                    composer.updateRememberedValue(reference)
                    filter = reference
                }

                val mergedModifier = androidx.compose.ui.platform.a_2.a(EmptyModifier.INSTANCE, "address_form_postal_code_field")

                // The value-change callback depends only on state, so a new AddressFieldCallback
                // of kind 1 replaces it when state differs from the last composition.
                val stateChanged = composer.changed(state)
                var onValueChange = composer.rememberedValue()
                if (stateChanged || onValueChange === empty) {
                    onValueChange = AddressFieldCallback(state, 1)
                    composer.updateRememberedValue(onValueChange)
                }

                val keyboardAction: Int? = 5

                // The non-short-circuit or makes both changed calls run on every composition, so
                // each input is checked even when the first already changed.
                val changed = composer.changed(state) or composer.changed(onChange)
                var onTextChange = composer.rememberedValue()
                if (changed || onTextChange === empty) {
                    // The text-change callback binds both state and onChange, so it is rebuilt
                    // when either changes.
                    onTextChange = BoundLambda(16, state, onChange)
                    composer.updateRememberedValue(onTextChange)
                }

                TextFieldsKt.defaultStyle(
                    text, onValueChange as Function1<Any?, Any?>, mergedModifier, false, isError, placeholder, label,
                    keyboardAction, null, null, null, null, null, onTextChange as Function1<Any?, Any?>,
                    filter as Function1<Any?, Any?>, maskFormat, keyboardConfig, null, null, null, false, enabled,
                    composer, 12583296, 1572864, 0, 3948296
                )
            } else {
                composer.skipToGroupEnd()
            }
            return Unit
        }
    }
}
