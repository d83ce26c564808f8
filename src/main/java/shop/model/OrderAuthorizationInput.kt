/*
 * Groups order and payment ids, an optional amount, a parcelable payment method and an optional
 * PayPal token.
 */
package shop.model

data class OrderAuthorizationInput(
    val orderId: String,
    val paymentId: String,
    val amount: Float?,
    val paymentMethod: ParcelableItem,
    val payPalToken:String?
)
