package shop.model

/**
 * Entries in the banner list may themselves be null.
 */
data class SecondaryBannersSlot(
   val banners: ArrayList<SecondaryBanner?>
):ComponentItem(ComponentType.SECONDARY_BANNERS)
