/*
 * Pairs a title with a description list whose element type is unchecked.
 */
package shop.model

data class FaqExchangeTitleDescription(val title: String, val description: List<*>)
