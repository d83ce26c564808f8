/*
 * Groups the payment form's field states with three Compose observable values that stay null until
 * filled: a paid-amount list, an installment list and a selected card brand. Anything that reads
 * these values recomposes when they change.
 */
package app.checkout3

import androidx.compose.runtime.mutableStateOf
import shop.model.BasketInstallment
import shop.model.CreditCardIssuer as CreditCardBrand
import app.checkout3.CardNumberFieldState as CheckoutRepository
import app.formfield.FormFieldState
import app.text.TextFieldState

class PaymentFormState(
    val number: CheckoutRepository,
    val name: FormFieldState,
    val expiration: TextFieldState,
    val securityCode: TextFieldState,
    val installments: FormFieldState,
    val saveCard: FormFieldState,
) {
    val paidAmountState = mutableStateOf<List<*>?>(null)
    val savedCardsState = mutableStateOf<List<BasketInstallment>?>(null)
    val selectedCardState = mutableStateOf<CreditCardBrand?>(null)

    /**
     * Stores nothing itself, so each read returns whatever selectedCardState holds at that moment.
     */
    val cardValidation: CreditCardBrand?
        get() = selectedCardState.value

    val cardFields = listOf<FormFieldState>(
        name,
        saveCard,
    )
}
