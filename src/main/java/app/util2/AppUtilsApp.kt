package app.util2

















import app.analytics2.ItemEventParams

import shop.model.ProductVariant
import shop.model.PromotionParams

/**
 * The app's AppUtils of util2, moved here from AppUtils.kt, whose other members are logging,
 * camera, constraint-layout and Compose internals (left out): the wishlist item of the analytics
 * events. The composables and the add-to-wishlist event are in AppUtilsComposables.kt.
 */
abstract class AppUtils {
    companion object {
        @JvmStatic
        fun createWishlistItem(
            product: ProductVariant,
            promo: PromotionParams?,
            omittedFields: Int
        ): ItemEventParams {
            // bit 2 leaves out the list name, bit 4 leaves out the quantity
            val listName: String? = if (omittedFields and 2 != 0) null else "wishlist"
            // Without the bit, the quantity is always 1.
            val quantity: Int? = if (omittedFields and 4 != 0) null else 1
            val price = product.price
            val masterId = product.masterId
            val variantId = product.id
            // itemId falls back to the variant id when there is no master id. In that case
            // itemMasterId is left null, so the same id is never sent twice.
            val mid = masterId ?: variantId
            val priceDouble = price.toDouble()
            val vid = if (masterId == null) null else variantId
            // A missing brand is sent as an empty string rather than null.
            val brandName = product.brand ?: ""
            // discount is the amount saved, not the old price: old 500 and price 400 give 100.0.
            // It is null when there is no old price.
            val oldPriceDouble = product.oldPrice?.let { (it - price).toDouble() }
            val promoCreativeName = promo?.creativeName
            val promoCreativeSlot = promo?.creativeSlot
            val promoLocationId = promo?.locationId
            val promoId = promo?.promotionId
            val promoName = promo?.promotionName
            val promoPosition = promo?.promotionPosition
            val promoSlotConfigDesc = promo?.slotConfigDescription
            val promoSlotId = promo?.slotId

            return ItemEventParams(
                itemName = product.name,
                itemId = mid,
                discount = oldPriceDouble,
                quantity = quantity,
                itemCategory = null,
                itemVariant = vid,
                itemListName = listName,
                price = priceDouble,
                itemBrand = brandName,
                creativeName = promoCreativeName,
                creativeSlot = promoCreativeSlot,
                locationId = promoLocationId,
                promotionId = promoId,
                promotionName = promoName,
                promotionPosition = promoPosition,
                slotConfigDescription = promoSlotConfigDesc,
                slotId = promoSlotId
            )
        }
    }
}
