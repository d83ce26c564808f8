package app.feed2

import app.analytics2.ItemEventParams
import shop.model.Category
import shop.model.ProductSearch

/**
 * A listed product as an analytics item of the list [listName]: its master id and variant, price,
 * brand, the discount from its old price, and up to three category levels.
 */
fun ProductSearch.toAnalyticsItem(listName: String?): ItemEventParams {
    val levels = categories.orEmpty().filterIsInstance<Category>()
    return ItemEventParams(
        itemName = name,
        itemId = masterId,
        discount = oldPrice?.let { (it - price).toDouble() },
        quantity = 1,
        itemCategory = levels.getOrNull(0)?.name,
        itemCategory2 = levels.getOrNull(1)?.name,
        itemCategory3 = levels.getOrNull(2)?.name,
        itemCategoryId = levels.getOrNull(0)?.id,
        itemCategoryId2 = levels.getOrNull(1)?.id,
        itemCategoryId3 = levels.getOrNull(2)?.id,
        itemVariant = variantId ?: id,
        itemListName = listName,
        price = price.toDouble(),
        itemBrand = brand.orEmpty(),
        slotConfigDescription = null,
        slotId = null,
        showcaseId = showcaseId,
        imageUrl = thumbnail,
    )
}
