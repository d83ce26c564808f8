/*
 * Describes one basket shipping option with its price and optional delivery time.
 */
package shop.model

data class BasketShippingMethod(
  val shippingMethodId: String,
  val name: String,
  val price: Float,
  val deliveryTime: ShippingDeliveryTime?
)
