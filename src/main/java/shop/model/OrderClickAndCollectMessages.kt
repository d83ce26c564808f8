/*
 * Holds two optional, untyped lists of pickup-instruction and collection-ETA messages.
 */
package shop.model

data class OrderClickAndCollectMessages(
  val pickupInstructions:List<Any>?,
  val collectionETA:List<Any>?)
