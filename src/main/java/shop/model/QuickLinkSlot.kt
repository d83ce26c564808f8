/*
 * Holds an optional title and its quick-link images as one quick-links component.
 */
package shop.model

data class QuickLinkSlot(
    val title: String?,
    val quickLinks: ArrayList<SlotImage>
) : ComponentItem(ComponentType.QUICK_LINKS)
