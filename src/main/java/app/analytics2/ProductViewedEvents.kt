package app.analytics2

import com.braze.models.recommended.ecommerce.EcommerceEvent
import com.braze.models.recommended.ecommerce.ProductViewedEvent
import com.bumptech.glide.c_2

/**
 * The Braze product_viewed event of one viewed item: brand and category levels go in the
 * metadata, the variant falls back to the item id.
 */
fun logProductViewed(item: ItemEventParams, params: ViewItemEventParams): EcommerceEvent {
    val metadata = mutableMapOf<String, Any?>("brand" to item.itemBrand)
    c_2.k(
        item.itemCategory,
        item.itemCategoryId,
        item.itemCategory2,
        item.itemCategoryId2,
        item.itemCategory3,
        item.itemCategoryId3
    )?.let { metadata["product_category"] = it }
    return ProductViewedEvent(
        item.itemId,
        item.itemName,
        item.itemVariant ?: item.itemId,
        item.price,
        params.currency,
        "android",
        item.imageUrl,
        properties = c_2.U(metadata),
    )
}
