/*
 * A CATEGORIES component item: an optional title over a list of SlotImage entries.
 */
package shop.model

data class CategoriesSlot(
    val title: String?,
    val categories: ArrayList<SlotImage>
) : ComponentItem(ComponentType.CATEGORIES)
