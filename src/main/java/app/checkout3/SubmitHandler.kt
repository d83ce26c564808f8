/*
 * Validates the card form on submit and calls onSubmit only when every check passes. It first
 * marks all fields focused and submitted, then reads their error lists. If all checks pass, it
 * builds a CreditCardInput from the field texts and passes it, together with items, to onSubmit.
 */
package app.checkout3

import app.payment.AddCardSavedState
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics
import shop.model.CreditCardInput

class SubmitHandler(
    val state: PaymentFormState,
    val onSubmit: (AddCardSavedState) -> Unit,
    val items: List<*>
) : FunctionReferenceImpl(
    0,
    Intrinsics.Kotlin::class.java,
    "handleSubmit",
    "AddCardScreen\$handleSubmit(Llatam/storefront/modules/payment/CreditCardFormState;Lkotlin/jvm/functions/Function1;Ljava/util/List;)V",
    0
), () -> Any? {

    override fun invoke(): Any? {
        val fields = state.cardFields
        val options = state.savedCardsState
        val quotas = state.installments

        val numberField = state.number.inputField
        val expiration = state.expiration
        val securityCode = state.securityCode

        // Flags are set before the error reads below, so every check runs on fields already marked
        // as submitted.
        fields.forEach { it.setFocused(true) }
        numberField.setFocused(true)
        val monthField = expiration.field
        monthField.setFocused(true)
        expiration.submitted.value = true
        securityCode.submitted.value = true

        val validCvv = securityCode.errors.value.isEmpty()
        val invalidExpiration = !(monthField.getErrors().isEmpty() && expiration.errors.value.isEmpty())
        // Installment errors block submission only when an options list is present. With null
        // options, errors on quotas are ignored.
        val invalidInstallments = options.value != null && quotas.getErrors().isNotEmpty()
        val invalidCardFields = state.cardFields.any { it.getErrors().isNotEmpty() }

        // A null cardValidation blocks submission even when every field is error-free.
        if (state.cardValidation != null && validCvv && !invalidExpiration && !invalidInstallments && !invalidCardFields) {
            val validation = state.cardValidation!!
            val brand = validation.id
            val number = numberField.text
            val name = state.name.text
            // toInt throws NumberFormatException for text that is not an integer.
            val month = monthField.text.toInt()
            val year = expiration.secondText.value.toInt()
            val cvv = securityCode.text.value
            // Null when options are null or no option's value equals the quotas text. For example,
            // text "3" picks the option whose value is "3" and passes its quantity.
            val installmentsNumber = options.value?.find { it.value == quotas.text }?.quantity
            // toBoolean gives true only for "true" in any letter case, and false for any other
            // text.
            val saveCard = state.saveCard.text.toBoolean()
            val creditCardInput = CreditCardInput(brand, number, name, month, year, cvv, saveCard, installmentsNumber)
            onSubmit.invoke(AddCardSavedState(creditCardInput, items))
        }
        return Unit
    }
}
