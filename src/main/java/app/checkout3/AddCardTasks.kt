package app.checkout3

import app.scroll.UiState
import shop.model.Basket
import shop.model.BasketPaymentMethodOptions

/**
 * The card brands the form accepts: the cards of the first payment option that has them (kind 5 of
 * app/tasks3/SuspendTask.kt, whose other kinds belong to other screens and are not built).
 */
internal suspend fun AddCardViewModel.loadDefaultCards() {
    val result = getCheckoutPaymentOptionsUseCase.getPaymentOptions()
    val options = (result.data as BasketPaymentMethodOptions?)?.options ?: emptyList()
    // Null when no option carries cards.
    val cards = options.firstOrNull { it.cards != null }?.cards
    selectedOption.value = cards
}

/**
 * The basket's installment options read again for the form (InitCheckoutSuspendBlock kind 12, which
 * no file declares); a failed read keeps the ones the form started with.
 */
internal suspend fun AddCardViewModel.loadInstallments(cardBin: String = "") {
    val result = installmentsUseCase.getInstallments(cardBin)
    formState.value = UiState((result.data as Basket?)?.installments ?: formState.value.data, result.error)
}
