/*
 * Pairs a place ID with its full text, printing itself as Place rather than Place2.
 */
package shop.model

data class Place2(
  val placeID:String,
  val fullText:String) {

  override fun toString(): String = "Place(placeID=$placeID, fullText=$fullText)"
}
