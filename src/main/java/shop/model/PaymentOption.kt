/*
 * Describes one selectable payment option; its cards and context may be null.
 */
package shop.model

data class PaymentOption(
    val id: String,
    val name: String,
    val type: PaymentMethod,
    val cards: List<CreditCardIssuer>?,
    val context: String?
)
