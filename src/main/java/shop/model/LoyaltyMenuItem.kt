/*
 * Menu entry with a required title, plus an optional description, item heading and untyped item
 * list.
 */
package shop.model

data class LoyaltyMenuItem(
    val title: String,
    val description: String?,
    val itemsTitle: String?,
    val items: List<*>?
)
