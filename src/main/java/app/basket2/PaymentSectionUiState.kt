/*
 * Immutable snapshot of the checkout payment section: payment options, gift cards, saved and added
 * cards, installments, the current selection and voucher state, with each async part held as an
 * AppResult. Loading follows paymentOptions alone.
 */
package app.basket2

import shop.model.AppResult
import shop.model.BasketInstallment
import shop.model.CreditCardInput
import shop.model.PaymentMethod
import shop.model.CreditCardIssuer as Issuer

data class PaymentSectionUiState(
    val paymentOptions: AppResult,
    val isGiftCardEnabled: Boolean,
    val isGiftCardOffered: Boolean,
    val appliedGiftCards: List<String>,
    val giftCardAddState: AppResult,
    val removingGiftCardId: String?,
    val giftCardRemoveState: AppResult,
    val isGiftCardDropped: Boolean,
    val isGiftCardSheetOpen: Boolean,
    val isCoveredByPrepaid: Boolean,
    val savedCards: AppResult,
    val addedCard: CreditCardInput?,
    val addedCardInstallments: List<BasketInstallment>?,
    val issuers: List<Issuer>?,
    val installmentOptions: AppResult,
    val selectedType: PaymentMethod?,
    val selectedSavedCardId: String?,
    val selectedNewCard: Boolean,
    val cvv: String,
    val selectedInstallmentValue: String?,
    val showCardFieldErrors: Boolean,
    val unavailableTypes: Set<PaymentMethod>,
    val voucherCode: String?,
    val voucherState: AppResult,
    val featureMessage: String?,
    val cardsState: AppResult = AppResult(),
    val voucherAdd: AppResult = AppResult(),
    val pendingVouchers: AppResult = AppResult(),
) {
    /** The section loads while its payment options do. */
    val isLoading: Boolean get() = paymentOptions.loading

    /**
     * Casts installmentOptions.data to a list, keeps only BasketInstallment items and returns the
     * first whose value equals selectedInstallmentValue. Returns null when data is null or nothing
     * matches, and throws if data is a non-list.
     */
    fun findSelectedInstallment(): BasketInstallment? =
        (installmentOptions.data as List<*>?)?.filterIsInstance<BasketInstallment>()?.find { it.value == selectedInstallmentValue }
}
