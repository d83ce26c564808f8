/*
 * Records one refund amount against a payment method id; the method itself may be null.
 */
package shop.model

data class OrderRefundPayment(
  val method: PaymentMethod?,
  val methodId: String,
  val amount: Float
)
