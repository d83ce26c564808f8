/*
 * Banner slot holding untyped banners and a highlight flag, fixed to ComponentType.SMALL_BANNER
 * through its superclass.
 */
package shop.model

data class SmallBannerSlot(
    val banners: List<*>,
    val isHighlighted: Boolean
) : ComponentItem(ComponentType.SMALL_BANNER)
