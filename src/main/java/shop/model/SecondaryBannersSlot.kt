/*
 * A secondary-banners component whose mutable banner list may contain null entries.
 */
package shop.model

data class SecondaryBannersSlot(
   val banners: ArrayList<Banner2?>
):ComponentItem(ComponentType.SECONDARY_BANNERS)
