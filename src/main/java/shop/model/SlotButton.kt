/*
 * Pairs a button title with its Redirect2 target.
 */
package shop.model

data class SlotButton(
    val title: String,
    val redirect: Redirect2
)
