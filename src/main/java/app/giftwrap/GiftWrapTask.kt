package app.giftwrap

import shop.model.GiftWrapProduct

/**
 * The gift wraps a basket can take, moved from SuspendTask's kind 0 (its other kinds load the home,
 * the loyalty menu, settings, brands and categories).
 */
internal suspend fun GiftWrapRepository.loadGiftWraps(): List<GiftWrapProduct> {
    val response = fetchGiftWraps()
    return response.giftWraps.map { gw ->
        GiftWrapProduct(gw.id, gw.name, gw.thumbnailUrl, gw.brand, gw.price, gw.primaryCategoryName)
    }
}
