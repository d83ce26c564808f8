/*
 * SMALL_BANNERS component item holding an untyped banner list and highlight flag.
 */
package shop.model

data class SmallBannersSlot(val banners: ArrayList<*>, val isHighlighted: Boolean) : ComponentItem(ComponentType.SMALL_BANNERS)
