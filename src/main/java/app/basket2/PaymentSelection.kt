/*
 * Chosen payment method with its saved-card id or newly added card.
 */
package app.basket2

import shop.model.CreditCardInput
import shop.model.PaymentMethod

data class PaymentSelection(
    val type: PaymentMethod?,
    val savedCardId: String?,
    val isNewCard: Boolean,
    val addedCard: CreditCardInput?
)
