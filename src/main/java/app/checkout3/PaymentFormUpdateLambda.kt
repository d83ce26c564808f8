/*
 * Applies a loaded option list to a PaymentFormState. Mode 0 publishes the list as the paid
 * amount; any other mode stores it as the saved installments and also fills the installments
 * field.
 */
package app.checkout3

import shop.model.BasketInstallment
import kotlinx.coroutines.CoroutineScope

class PaymentFormUpdateLambda(
    private val mode: Int,
    private val formState: PaymentFormState,
    private val options: List<BasketInstallment>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (mode) {
            0 -> {
                formState.paidAmountState.value = options
            }

            else -> {
                // Store the options and preselect the first one in the installments field.
                formState.savedCardsState.value = options
                // With an empty list, getOrNull(0) is null, so the field is cleared to an empty
                // string.
                formState.installments.setText(options.getOrNull(0)?.value ?: "")
            }
        }
    }
}
