/*
 * Pairs a title with its description text.
 */
package shop.model

data class TitleDescription(
  val title: String,
  val description: String
)
