package app.basket2

import shop.model.AppResult
import shop.model.BasketInstallment
import shop.model.CreditCardInput
import shop.model.PaymentMethod

/**
 * Each async part has its own AppResult, so options, cards, installments, gift cards and vouchers
 * load and fail independently.
 */
data class PaymentSectionUiState(
    val paymentOptions: AppResult<BasketPaymentOptions>,
    val isGiftCardEnabled: Boolean,
    val isGiftCardOffered: Boolean,
    val appliedGiftCards: List<String>,
    val giftCardAddState: AppResult<Unit>,
    val removingGiftCardId: String?,
    val giftCardRemoveState: AppResult<String>,
    val isGiftCardDropped: Boolean,
    val isGiftCardSheetOpen: Boolean,
    val isCoveredByPrepaid: Boolean,
    val savedCards: AppResult<List<BasketCard>>,
    val addedCard: CreditCardInput?,
    val addedCardInstallments: List<BasketInstallment>?,
    val issuers: List<Issuer>?,
    val installmentOptions: AppResult<List<BasketInstallment>>,
    val selectedType: PaymentMethod?,
    val selectedSavedCardId: String?,
    val selectedNewCard: Boolean,
    val cvv: String,
    val selectedInstallmentValue: String?,
    val showCardFieldErrors: Boolean,
    val unavailableTypes: Set<PaymentMethod>,
    val voucherCode: String?,
    val voucherState: AppResult<Unit>,
    val featureMessage: String?,
) {
    /**
     * Returns null while options have no data or no option value matches; with duplicate values
     * the first match wins.
     */
    fun findSelectedInstallment(): BasketInstallment? =
        installmentOptions.data?.find { it.value == selectedInstallmentValue }
}
