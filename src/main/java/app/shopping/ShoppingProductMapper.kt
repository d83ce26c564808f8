/*
 * Turns a product search response into a paginated list of products and filter options.
 * toProductSearchResult maps each hit to a ProductSearch, taking price, tags and promotion text
 * from the hit's default variant. It then maps each refinement through toFilterValue, which
 * recurses down the value tree. The selection stored in selectedRefinements under the refinement's
 * attribute id is passed to every node of that tree. containsCategoryId lets a parent count as
 * selected when a descendant matches. Price refinements become ranges; all others become nested
 * lists.
 */
package app.shopping

import shop.model.FilterAttribute
import shop.model.FilterType
import shop.model.Paginated
import shop.model.ProductSearch
import shop.model.SearchFilter
import shop.model.SearchFilterList
import shop.model.SearchFilterOption
import shop.model.SearchFilterRange
import util.thumbnail.encodeThumbnailUrl
import app.utils.AppUtils

// MARK: - Mapper/Converter from API Response to App Models

object ShoppingProductMapper {

    /**
     * Depth-first check of whether this node or any descendant has a value equal to id; it visits
     * the whole subtree without stopping early. A null id never matches, since value is non-null.
     * Example: a → b → c with id "c" returns true.
     */
    private fun containsCategoryId(filter: ShoppingProductFilterValueResponse, id: String?): Boolean {
        var found = filter.value == id
        filter.values?.forEach { f ->
            if (containsCategoryId(f, id)) found = true
        }
        return found
    }

    private fun ShoppingProductFilterValueResponse.toFilterValue(
        id: String?,
        isRange: Boolean,
        isAnySelected: Boolean,
    ): SearchFilter {
        // A node is selected when the id, split on "|", lists its value, or when a descendant
        // equals the whole id string. Example: id "x|y" selects nodes "x" and "y" directly, but a
        // parent of "x" is not marked, because no descendant equals "x|y".
        val isSelected = id?.split("|")?.contains(this.value) == true
                || this.values?.any { containsCategoryId(it, id) } == true


        // Range values get no list. List nodes recurse into their children with the same id and
        // flags, so the whole tree is built.
        val filterList = if (isRange) {
            null
        } else {
            SearchFilterList(
                hitCount = hitCount,
                topCategoryId = this.value,
                label = this.label,
                values = this.values?.map { it.toFilterValue(id, isRange, isAnySelected) },
                isSelected = isSelected
            )
        }


        // Range values arrive as "(min..max)"
        val filterRange = if (isRange) {
            // Example: "(10..50)" becomes "10..50", then ["10", "50"], giving min 10.0 and max
            // 50.0. A value without ".." fails on start[1], and non-numeric bounds throw from
            // toFloat.
            val start = this.value.replace("(", "").replace(")", "").split("..")
            SearchFilterRange(
                label = this.label,
                min = start[0].toFloat(),
                max = start[1].toFloat(),
                stepSize = null,
                valueSuffix = null,
                isAnySelected = isAnySelected,
                hitCount = hitCount
            )
        } else {
            null
        }
        // Exactly one of list and range is set, chosen by isRange; the raw value serves as the
        // filter id.
        return SearchFilter(
            id = value,
            list = filterList,
            range = filterRange
        )
    }


    /**
     * Null hits yield an empty item list, while null refinements leave filters null. Only a
     * non-empty next value marks another page.
     */
    fun ShoppingResponse.toProductSearchResult(): Paginated<ProductSearch> {

        // All items
        val items = this.hits?.mapNotNull { item ->
            val variant = item.customVariants?.find { it.productId == item.defaultVariantId }
            // The image is the first link found across all image groups.
            val image = item.imageGroups?.flatMap { it.images }?.firstNotNullOfOrNull { it.link }
            // The list price wins; salesPrice is used only when price is null.
            val price = item.price ?: item.salesPrice
            // The old price is kept only when it differs from the price. Price 80 with base 100
            // gives 100, and base 80 gives null. With no price at all, any base price is kept.
            val oldPrice = variant?.currentBasePrice?.takeIf { it != price }

            // Items without name are dropped. defaultVariantId is the first variant's id,
            // not the variant matched above.
            ProductSearch(
                id = item.id,
                productId = item.id,
                defaultVariantId = if (item.customVariants == null || item.customVariants!!.size == 0) null else item.customVariants!![0].productId,
                name = item.name ?: return@mapNotNull null,
                price = price,
                oldPrice = oldPrice,
                imageUrl = image?.let { encodeThumbnailUrl(it) },
                priceDrop = null,
                canBeBought = item.orderable,
                rating = null,
                brandName = item.categoryBrand?.name ?: "",
                estimatedShipmentInDays = item.estimatedShipmentInDays,
                isFavorite = false,
                stamps = variant?.activeTagsArray ?: item.activeTagsArray,
                marketingTags = AppUtils.parseTags(variant?.productMarketingTags),
                primaryCategoryDisplayName = item.primaryCategoryName,
                highlightedBrandCategoryDisplayName = item.highlightedBrandCategoryDisplayName,
                excludedPromotionMessage = variant?.excludedPromotionMessage
                    ?: item.excludedPromotionMessage,
                promotionMessage = variant?.cPromotionMessage ?: item.cPromotionMessage
            )
        } ?: emptyList()

        // Filters
        val filters = this.refinements?.mapNotNull { filter ->
            val isAnySelected = this.selectedRefinements["price"].isNullOrEmpty() == false
            // A refinement without values is dropped. Every node gets the selection stored under
            // this attribute id. isAnySelected reflects the price selection for all refinements,
            // but only range nodes use it.
            val filterValues = filter.values?.map { filterValue ->
                filterValue.toFilterValue(
                    id = this.selectedRefinements.entries.find { it.key == filter.attributeId }?.value,
                    isRange = filter.attributeId == "price",
                    isAnySelected = isAnySelected
                )
            } ?: return@mapNotNull null

            // isRangeInput is set only for the price attribute, which matches the range nodes
            // built above.
            SearchFilterOption(
                id = filter.attributeId,
                title = filter.label,
                type = FilterAttribute.entries.find { it.rawValue.contains(filter.attributeId) }
                    .let {
                        // The type comes from the first FilterAttribute entry whose rawValue
                        // contains the attribute id. No match, or an entry not listed here, falls
                        // back to FilterType.OTHER.
                        when (it) {
                            FilterAttribute.BRAND -> FilterType.BRAND
                            FilterAttribute.CATEGORY -> FilterType.CATEGORY
                            FilterAttribute.PRICE -> FilterType.PRICE
                            FilterAttribute.DISCOUNT -> FilterType.DISCOUNT
                            else -> FilterType.OTHER
                        }
                    },
                isExpanded = false,
                children = filterValues,
                isRangeInput = filter.attributeId == "price"
            )
        }

        return Paginated(
            items = items,
            filters = filters,
            total = this.total,
            hasNextPage = !this.next.isNullOrEmpty()
        )
    }

}
