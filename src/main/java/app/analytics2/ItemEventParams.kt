/*
 * Describes one item in the item lists carried by the cart, wishlist, payment, shipping and
 * conversion payloads.
 */
package app.analytics2

/**
 * itemName, itemId, price and itemBrand are required and non-null; seven nullable fields lack
 * defaults and must be passed, even as null.
 */
data class ItemEventParams(
    val itemName: String,
    val itemId: String,
    val discount: Double?,
    val quantity: Int?,
    val itemCategory: String?,
    val itemCategory2: String? = null,
    val itemCategory3: String? = null,
    val itemCategoryId: String? = null,
    val itemCategoryId2: String? = null,
    val itemCategoryId3: String? = null,
    val itemVariant: String?,
    val itemListName: String?,
    val price: Double,
    val itemBrand: String,
    val creativeName: String? = null,
    val creativeSlot: String? = null,
    val locationId: String? = null,
    val promotionId: String? = null,
    val promotionName: String? = null,
    val promotionPosition: Int? = null,
    val slotConfigDescription: String?,
    val slotId: String?,
    val showcaseId: String? = null,
    val imageUrl: String? = null,
)
