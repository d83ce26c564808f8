/*
 * Expresses a delivery time as an integer amount paired with its duration unit.
 */
package shop.model

data class ShippingDeliveryTime(
  val value:Int,
  val unit: DurationUnit3)
