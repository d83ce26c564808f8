package app.checkout3

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Checkbox
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.formfield.FormFieldState
import app.scroll.UiState
import app.text.TextFieldState
import kotlinx.coroutines.coroutineScope
import latam.valnodor.R
import shop.model.BasketInstallment
import shop.model.CreditCardIssuer
import validation.AddressItem

// The add card screen's pieces that AddCardScreen.kt calls and no file declares (its body was
// account's lowered AccountScreenContent, R8-merged with other screens): the card form's fields over
// the code's PaymentFormState, which SubmitHandler sends. The rules are NewCardForm's.

/** The card brands of the payment option ([PaymentFormUpdateLambda] mode 0). */
internal suspend fun PaymentFormState.applyInstallments(brands: List<*>) = coroutineScope {
    @Suppress("UNCHECKED_CAST")
    PaymentFormUpdateLambda(0, this@applyInstallments, brands as List<BasketInstallment>)(this)
}

/** The installment options of the card, the first one taken ([PaymentFormUpdateLambda] mode 1). */
internal suspend fun PaymentFormState.applyInstallmentOptions(options: List<BasketInstallment>) = coroutineScope {
    PaymentFormUpdateLambda(1, this@applyInstallmentOptions, options)(this)
}

/** The form can be sent while its installments are not loading. */
internal val UiState.isEnabled: Boolean get() = !loading

@Suppress("UNCHECKED_CAST")
private val PaymentFormState.issuers: List<CreditCardIssuer>
    get() = (paidAmountState.value as List<CreditCardIssuer>?).orEmpty()

/** The form's values under NewCardForm's rules, with the error texts the form state carries. */
private fun PaymentFormState.toCardForm(): NewCardForm {
    val required = (name.validators.first() as AddressItem).errorMessage()
    return NewCardForm(CardFormMessages(required, number.name, number.expiration, expiration.message, securityCode.message)).also {
        it.number.value = number.inputField.text
        it.holder.value = name.text
        it.expiration.value = expiration.text.value
        it.securityCode.value = securityCode.text.value
    }
}

/** NewCardForm's errors of the expiry and security code, as SubmitHandler reads them. */
private fun PaymentFormState.applyCardRules() {
    expiration.errors = derivedStateOf { listOfNotNull<Any>(toCardForm().errors(issuers)["expiration"]) }
    securityCode.errors = derivedStateOf { listOfNotNull<Any>(toCardForm().errors(issuers)["securityCode"]) }
}

/**
 * The card's number (its brand shown once found and held as the form's card validation while the
 * number has no error, [onChange] told of each change), holder, expiry (MM/yy), security code,
 * installments (while [isValid] and read without error) and saving the card; each field's error
 * shows once the form was sent (SubmitHandler marks it).
 */
@Composable
internal fun CardFormFields(
    formState: PaymentFormState,
    installments: List<BasketInstallment>?,
    installmentsError: Boolean?,
    isValid: Boolean,
    onChange: (String) -> Unit,
) {
    remember(formState) { formState.applyCardRules() }
    val cardForm = formState.toCardForm()
    val allErrors = cardForm.errors(formState.issuers)
    val errors = if (formState.securityCode.submitted.value) allErrors else emptyMap()
    val validation = cardForm.issuer(formState.issuers)?.takeIf { "number" !in allErrors }
    SideEffect { formState.selectedCardState.value = validation }
    Column(Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(16.dp)) {
        @Composable
        fun input(name: String, label: Int, value: String, changed: (String) -> Unit) {
            OutlinedTextField(value, changed, Modifier.fillMaxWidth().testTag("card_" + name),
                label = { Text(stringResource(label)) }, isError = name in errors,
                supportingText = errors[name]?.let { { Text(it) } })
        }

        @Composable
        fun field(name: String, label: Int, state: FormFieldState, changed: (String) -> Unit = {}) =
            input(name, label, state.text) { state.setText(it); changed(it) }

        @Composable
        fun textField(name: String, label: Int, state: TextFieldState) =
            input(name, label, state.text.value) { state.text.value = it; state.field.setText(it.substringBefore('/').trim()) }

        field("number", R.string.credit_card_form_fields_number_label, formState.number.inputField) { onChange(it.filter(Char::isDigit)) }
        cardForm.issuer(formState.issuers)?.let { Text(it.name, Modifier.testTag("card_brand")) }
        field("holder", R.string.credit_card_form_fields_name_label, formState.name)
        textField("expiration", R.string.credit_card_form_fields_expiration_label, formState.expiration)
        textField("securityCode", R.string.credit_card_form_fields_security_code_label, formState.securityCode)
        if (installmentsError != true && !installments.isNullOrEmpty()) {
            Text(stringResource(R.string.credit_card_form_fields_installments_label))
            installments.forEach { option ->
                Row(
                    Modifier.fillMaxWidth().clickable(isValid) { formState.installments.setText(option.value) }
                        .testTag("installments_" + option.quantity),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    RadioButton(formState.installments.text == option.value, { formState.installments.setText(option.value) }, enabled = isValid)
                    Text(option.label)
                }
            }
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            Checkbox(formState.saveCard.text == true.toString(), { formState.saveCard.setText(it.toString()) })
            Text(stringResource(R.string.add_card_screen_save_card))
        }
    }
}
