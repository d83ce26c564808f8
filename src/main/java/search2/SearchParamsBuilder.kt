/*
 * Builds the ordered query parameters for a product search. It adds paging, a fixed expand list
 * and a sort key first, then a numbered refine_N entry for each active filter. The LinkedHashMap
 * keeps the parameters in insertion order.
 */
package search2

import shop.model.ListingSortOrder
import shop.model.ShoppingFilterParams
import java.util.Locale

class SearchParamsBuilder {
    companion object {
        fun buildSearchParams(
            filterBrand: String? = null,
            filterCategory: String? = null,
            filterParams: ShoppingFilterParams,
            excludeOutOfSales: Boolean,
            excludeWebExclusive: Boolean,
        ): LinkedHashMap<String, String> {
            // The when has no else branch, so a new ListingSortOrder value will not compile until
            // it gets a key here.
            val sortByVal = when (filterParams.sortBy) {
                ListingSortOrder.BEST_SELLER_DESC -> "bestSellerDesc"
                ListingSortOrder.CREATION_DESC -> "creationDesc"
                ListingSortOrder.DISCOUNT_DESC -> "DiscountDesc"
                ListingSortOrder.PRICE_ASC -> "priceAsc"
                ListingSortOrder.PRICE_DESC -> "priceDesc"
            }
            val params = linkedMapOf(
                "start" to filterParams.start.toString(),
                "count" to "18",
                "expand" to "availability,prices,images,variations",
                "sort" to sortByVal,
            )
            // The increment comes after the use, so the two fixed refines are refine_1 and
            // refine_2. Later refines are numbered without gaps, whichever filters are skipped.
            var index = 1
            params["refine_${index++}"] = "htype=master|product|set"
            params["refine_${index++}"] = "c_excludeFromSearch=false"
            if (excludeOutOfSales) {
                params["refine_${index++}"] = "c_keepOutOfSales=false"
            }
            // An explicit brand wins over an explicit category.
            if (!filterBrand.isNullOrEmpty()) {
                params["refine_${index++}"] = "c_brand=$filterBrand"
            } else if (!filterCategory.isNullOrEmpty()) {
                params["refine_${index++}"] = "cgid=$filterCategory"
            }
            // The filter's category id wins over its brand ids, and brand ids [a, b] give
            // c_brand=a|b.
            if (!filterParams.categoryId.isNullOrEmpty()) {
                params["refine_${index++}"] = "cgid=${filterParams.categoryId}"
            } else if (!filterParams.brandIds.isNullOrEmpty()) {
                params["refine_${index++}"] = "c_brand=${filterParams.brandIds?.joinToString("|")}"
            }
            // Both bounds are needed. Prices are divided by 100 and printed with two decimals in
            // US format, so "1999" and "5000" give price=(19.99..50.00).
            if (!filterParams.minPrice.isNullOrEmpty() && !filterParams.maxPrice.isNullOrEmpty()) {
                val min = "%.2f".format(Locale.US, filterParams.minPrice?.let { it.toFloat() / 100 })
                val max = "%.2f".format(Locale.US, filterParams.maxPrice?.let { it.toFloat() / 100 })
                params["refine_${index++}"] = "price=($min..$max)"
            }
            if (filterParams.discountIds.isNotEmpty()) {
                params["refine_${index++}"] = "c_discountPercentage=${filterParams.discountIds.joinToString("|")}"
            }
            if (excludeWebExclusive) {
                params["refine_${index++}"] = "c_isWebExclusive=false"
            }
            if (filterParams.customFilters.isNotEmpty()) {
                // we group the custom filter attributes by type
                filterParams.customFilters
                    .groupBy { it.type }
                    .forEach { entry ->
                        entry.key?.let {
                            // Filters are grouped by type in first-seen order, and groups with a
                            // null type are dropped. Each remaining type gets one refine with its
                            // values joined by "|".
                            val formattedFilters = entry.value.joinToString(separator = "|") { filter ->
                                filter.value
                            }
                            params["refine_${index++}"] = "${it.rawValue}=${formattedFilters}"
                        }
                    }
            }
            return params
        }
    }
}
