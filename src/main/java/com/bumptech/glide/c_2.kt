package com.bumptech.glide

import app.analytics2.AnalyticsEvent
import app.analytics2.AnalyticsEvent2
import app.analytics2.ListingType
import app.analytics2.SelectItemEventParams
import app.feed2.toAnalyticsItem
import app.analytics2.SelectContentEventParams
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
    }
}
