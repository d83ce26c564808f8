/*
 * Holds an ordered list of banners as one banners page component.
 */
package shop.model

data class BannersSlot(
    val banners: ArrayList<Banner2>
) : ComponentItem(ComponentType.BANNERS)
