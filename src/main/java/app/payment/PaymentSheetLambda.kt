/*
 * Supplies composable content for a voucher bottom sheet through one callable class, where the
 * kind field chooses what gets drawn. Kind 0 builds a padded column with a form field and a
 * full-width outlined submit button. The form field's content is a new instance of this same class
 * with kind 1, sharing the same state and callbacks. Kind 1 draws the text field from the
 * parameters it receives in p1.
 */
package app.payment

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import app.button.AppButton
import app.button.ButtonStyleOutlined
import app.form.FormField
import app.formfield.FormFieldContentParams
import app.modifier.sheetPadding
import app.spacing.ItemSpacer
import app.textfield.FormTextField
import latam.valnodor.R

/**
 * state, onChange and onSubmit are handed unchanged to the nested instance and to both actions
 * built from it.
 */
class PaymentSheetLambda(
    @JvmField val state: VoucherFormState,
    @JvmField val onChange: (String) -> Unit,
    @JvmField val onSubmit: () -> Unit,
    @JvmField val kind: Int
) : Function3<Any?, Any?, Int, Unit> {

    /**
     * p2 and p3 are never read; only the text-field branch reads p1.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Int): Unit {
        // kind 0 draws the bottom sheet content, any other kind the voucher text field
        when (kind) {
            0 -> {
                Column(modifier = Modifier.sheetPadding(false)) {
                    ItemSpacer()
                    FormField(
                        state.voucher,
                        content = PaymentSheetLambda(state, onChange, onSubmit, 1)
                    )
                    ItemSpacer()
                    val label = stringResource(R.string.payment_screen_bottomsheet_button_label)
                    AppButton(
                        label,
                        VoucherSubmitAction(state, onChange, onSubmit) as () -> Unit,
                        type = ButtonStyleOutlined.Standard,
                        fullWidth = true
                    )
                }
            }
            else -> {
                // The cast throws ClassCastException unless p1 is a FormFieldContentParams, so
                // kind 1 works only as form field content.
                val content = p1 as FormFieldContentParams
                val placeholder = stringResource(R.string.payment_screen_bottomsheet_placeholder)
                // The Done IME action is what triggers the onDone handler passed in
                // KeyboardActions below.
                val keyboard = KeyboardOptions(imeAction = ImeAction.Done)
                val function = a2.n(state, onChange, onSubmit, 7) as KeyboardActionScope.() -> Unit
                FormTextField(
                    content.value,
                    content.onValueChange,
                    null,
                    false,
                    content.isError,
                    placeholder,
                    null, null, null, null, null, null, null,
                    content.onFocusChange, null, null,
                    keyboard,
                    KeyboardActions(onDone = function),
                    null, null, false, false
                )
            }
        }
    }
}
