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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.formfield.FormFieldState
import app.scroll.UiState
import com.google.gson.Gson
import kotlinx.coroutines.coroutineScope
import latam.valnodor.R
import shop.model.BasketInstallment
import shop.model.CreditCardIssuer
import validation.AddressItem

// The add card screen's pieces that AddCardScreen.kt calls and no file declares (its body was
// account's lowered AccountScreenContent/ContentLambda, R8-merged with other screens): the card
// form's fields and its submit, over the code's PaymentFormState. The rules are NewCardForm's.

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
        it.number.value = number.number.text
        it.holder.value = name.text
        it.expiration.value = expiration.field.text
        it.securityCode.value = securityCode.field.text
        it.installments.value = savedCardsState.value?.firstOrNull { option -> option.value == installments.text }?.quantity ?: 1
        it.saveCard.value = saveCard.text == true.toString()
    }
}

/**
 * The card's number (its brand shown once found, [onChange] told of each change), holder, expiry
 * (MM/yy), security code, installments (while [isValid] and read without error) and saving the
 * card; each field's error shows once the form was sent.
 */
@Composable
internal fun CardFormFields(
    formState: PaymentFormState,
    installments: List<BasketInstallment>?,
    installmentsError: Boolean?,
    isValid: Boolean,
    onChange: (String) -> Unit,
) {
    val cardForm = formState.toCardForm()
    val errors = if (formState.number.installments.value) cardForm.errors(formState.issuers) else emptyMap()
    Column(Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(16.dp)) {
        @Composable
        fun field(name: String, label: Int, state: FormFieldState, changed: (String) -> Unit = {}) {
            OutlinedTextField(state.text, { state.setText(it); changed(it) }, Modifier.fillMaxWidth().testTag("card_" + name),
                label = { Text(stringResource(label)) }, isError = name in errors,
                supportingText = errors[name]?.let { { Text(it) } })
        }
        field("number", R.string.credit_card_form_fields_number_label, formState.number.number) { onChange(it.filter(Char::isDigit)) }
        cardForm.issuer(formState.issuers)?.let { Text(it.name, Modifier.testTag("card_brand")) }
        field("holder", R.string.credit_card_form_fields_name_label, formState.name)
        field("expiration", R.string.credit_card_form_fields_expiration_label, formState.expiration.field)
        field("securityCode", R.string.credit_card_form_fields_security_code_label, formState.securityCode.field)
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

/** The form's submit: a valid card goes to [onClick] as its payment input (JSON); else the errors show. */
@Composable
internal fun CardFormSubmit(formState: PaymentFormState, onClick: (String) -> Unit, @Suppress("UNUSED_PARAMETER") items: List<BasketInstallment>?) {
    AddCardSubmitButton({
        formState.number.installments.value = true
        formState.toCardForm().toInput(formState.issuers)?.let { onClick(Gson().toJson(it)) }
    })
}
