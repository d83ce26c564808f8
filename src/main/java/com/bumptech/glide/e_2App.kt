package com.bumptech.glide

import app.analytics2.ItemEventParams
import shop.model.Category
import shop.model.ProductItem
import shop.model.PromotionParams
import kotlin.math.roundToInt

/**
 * The app's basket analytics helper that the original e_2.kt (left out: R8-merged helpers of
 * other parts and libraries) lacks (not the image library: the name is the compiled app's).
 */
abstract class e_2 {
    companion object {

        /** The change from [old] to [current] in whole percent ("-20%"); none without an old price or when it rounds to 0. */
        @JvmStatic
        fun H(current: Float, old: Float?): String? {
            if (old == null) return null
            val change = (current - old) / old * 100

            val displayChange = change.roundToInt()

            return if (displayChange == 0) null else "$displayChange%"
        }

        /**
         * The product as the one analytics item of a basket event: [quantity] units of its
         * variant at its price, its category levels, and the promotion it came from, if any.
         */
        @JvmStatic
        fun Q(product: ProductItem, promotion: PromotionParams?, quantity: Int): List<ItemEventParams> {
            val levels = product.categoriesList.orEmpty().filterIsInstance<Category>()
            return listOf(
                ItemEventParams(
                    itemName = product.name,
                    itemId = product.id,
                    discount = product.oldPrice?.let { (it - product.price).toDouble() },
                    quantity = quantity,
                    itemCategory = levels.getOrNull(0)?.name,
                    itemCategory2 = levels.getOrNull(1)?.name,
                    itemCategory3 = levels.getOrNull(2)?.name,
                    itemCategoryId = levels.getOrNull(0)?.id,
                    itemCategoryId2 = levels.getOrNull(1)?.id,
                    itemCategoryId3 = levels.getOrNull(2)?.id,
                    itemVariant = product.variantId,
                    itemListName = null,
                    price = product.price.toDouble(),
                    itemBrand = product.brand,
                    creativeName = promotion?.creativeName,
                    creativeSlot = promotion?.creativeSlot,
                    locationId = promotion?.locationId,
                    promotionId = promotion?.promotionId,
                    slotConfigDescription = null,
                    slotId = null,
                ),
            )
        }
    }
}
