package com.bumptech.glide

import app.analytics2.AnalyticsEvent
import app.analytics2.AnalyticsEvent2
import app.analytics2.ListingType
import app.analytics2.SelectItemEventParams
import app.feed2.toAnalyticsItem
import app.analytics2.SelectContentEventParams
import app.analytics2.SelectPromotionEventParams
import app.analytics2.ViewPromotionEventParams
import app.scroll.BannerType
import shop.model.Banner2
import shop.model.PromotionParams
import com.braze.models.outgoing.BrazeProperties
import shop.model.ProductSearch

/**
 * The app's analytics event factory and Braze property helpers (not the image library: the name
 * is the compiled app's).
 */
abstract class c_2 {
    companion object {

        /**
         * The product's category levels as Braze wants them: one {"id", "name"} entry for each
         * level that has a name, in order. Null when no level has one.
         */
        @JvmStatic
        fun k(
            category: String?,
            categoryId: String?,
            category2: String?,
            categoryId2: String?,
            category3: String?,
            categoryId3: String?,
        ): List<Map<String, String?>>? =
            listOf(category to categoryId, category2 to categoryId2, category3 to categoryId3)
                .filter { it.first != null }
                .map { (name, id) -> mapOf("id" to id, "name" to name) }
                .takeIf { it.isNotEmpty() }

        /** A property map from pairs, null values included. */
        @JvmStatic
        fun L(vararg pairs: Pair<String, Any?>): Map<String, Any?> = linkedMapOf(*pairs)

        /** Braze properties from a map; null values are left out. */
        @JvmStatic
        fun U(properties: Map<String, Any?>): BrazeProperties =
            BrazeProperties(properties.filterValues { it != null })

        /** The tap on the search bar (false) or on the scan button (true). */
        @JvmStatic
        fun N(isScan: Boolean): AnalyticsEvent =
            AnalyticsEvent(
                AnalyticsEvent2.SELECT_CONTENT,
                SelectContentEventParams(
                    contentType = "search",
                    itemId = if (isScan) "scan" else "search_bar",
                    itemName = null,
                ),
            )
    
        /**
         * The select_item event of a product tapped in a list: the list's name and kind, and the
         * search, showcase, filter and position it was tapped in where there are any.
         */
        @JvmStatic
        fun M(
            product: ProductSearch,
            itemListName: String,
            type: ListingType,
            searchTerm: String? = null,
            resultId: String? = null,
            showcaseId: String? = null,
            filterName: String? = null,
            filterValue: String? = null,
            position: Int? = null,
        ): AnalyticsEvent =
            AnalyticsEvent(
                AnalyticsEvent2.SELECT_ITEM,
                SelectItemEventParams(
                    itemListName = itemListName,
                    items = listOf(product.toAnalyticsItem(itemListName)),
                    searchTerm = searchTerm,
                    resultId = resultId,
                    showcaseId = showcaseId,
                    filterName = filterName,
                    filterValue = filterValue,
                    position = position,
                    type = type,
                ),
            )
    
        /**
         * The promotion a banner stands for, where it was shown ([type], [position] in its row, on
         * the home or elsewhere); null for a banner without a redirect, which promotes nothing.
         */
        @JvmStatic
        fun V(banner: Banner2, type: BannerType, position: Int?, isHome: Boolean): PromotionParams? {
            if (banner.redirect == null) return null
            val creative = banner.imageUrl.substringAfterLast('/')
            return PromotionParams(
                creativeName = creative,
                creativeSlot = type.name.lowercase(),
                locationId = if (isHome) "home" else "landing_page",
                promotionId = banner.slotId ?: creative,
                promotionName = banner.alt ?: creative,
                promotionPosition = position,
                slotConfigDescription = banner.slotConfigDescription,
                slotId = banner.slotId,
            )
        }

        /** The select_promotion event of a tapped promotion. */
        @JvmStatic
        fun O(p: PromotionParams): AnalyticsEvent = AnalyticsEvent(
            AnalyticsEvent2.SELECT_PROMOTION,
            SelectPromotionEventParams(
                p.creativeName, p.creativeSlot, p.locationId, p.promotionId, p.promotionName,
                p.promotionPosition, emptyList(), p.slotConfigDescription, p.slotId,
            ),
        )

        /** The view_promotion event of a promotion shown. */
        @JvmStatic
        fun Y(p: PromotionParams): AnalyticsEvent = AnalyticsEvent(
            AnalyticsEvent2.VIEW_PROMOTION,
            ViewPromotionEventParams(
                p.creativeName, p.creativeSlot, p.locationId, p.promotionId, p.promotionName,
                p.promotionPosition, emptyList(), p.slotConfigDescription, p.slotId,
            ),
        )
    }
}
