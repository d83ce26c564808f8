/*
 * Converts search-response models (category groups, facets, sort options and result records) into
 * the shop's filter and product models. toFilterGroups builds a category tree with toGroupNode,
 * wraps it in the selected group's parent chain and reports whether any top-level node is
 * selected. toProduct reads loosely typed metadata by key, and each value is cast with `as?`, so a
 * missing or mistyped key usually becomes null instead of an error. toFacet chooses a list or
 * range layout from the facet type, and toTagAttributes is shared by both tag pipelines in
 * toProduct.
 */
package app.catalog.filter

import app.product.ProductTag
import app.text.HashCombiner
import io.constructor.data.model.common.FilterFacet
import io.constructor.data.model.common.FilterGroup
import io.constructor.data.model.common.FilterSortOption
import io.constructor.data.model.common.Result
import shop.model.Category
import shop.model.FilterKey
import shop.model.FilterType
import shop.model.Installment
import shop.model.ProductSearch
import shop.model.ProductStamp
import shop.model.SearchFilter
import shop.model.SearchFilterList
import shop.model.SearchFilterOption
import shop.model.SearchFilterRange
import shop.model.SelectionMode
import shop.model.SortOption2
import shop.model.fromSortKey

// ---------------------------------------------------------------------------
// Top-level mapper functions
// ---------------------------------------------------------------------------

fun toFilterGroups(groups: List<FilterGroup>?): SearchFilterOption? {
    // A null or empty input gives no category filter at all. Only the first group decides the
    // title, the root case and the parent chain.
    if (groups.isNullOrEmpty()) return null

    val group = groups.first()
    val isRoot = group.groupId == "root"
    // For a non-root group with parents [root, A, B], the title is B's displayName. With no
    // non-root parents it falls back to the group's own name.
    val displayName = if (isRoot) {
        "Categorías"
    } else {
        // Skip "root" first (if present), then take last entry for the title
        group.parents?.filter { it.groupId != "root" }?.lastOrNull()?.displayName
            ?: group.displayName
    }

    var rootGroup: String? = null
    val items = if (isRoot) {
        // groups is [root], whose children are the top-level categories
        group.children.orEmpty().map { toGroupNode(it, rootGroup) }
    } else {
        // All groups are mapped at the same level of hierarchy
        rootGroup = group.groupId
        // The groups are siblings here, and rootGroup holds the first group's id, so toGroupNode
        // marks that group (and any descendant with the same id) as selected. In the root branch
        // rootGroup stays null.
        groups.map { toGroupNode(it, rootGroup) }
    }

    // Nest the selected item inside its parent hierarchies from top to bottom
    val selectedParents = group.parents?.filter { it.groupId != "root" }
    // With parents [root, A, B], the loop runs B then A. B gets the items as children, then A gets
    // [B], giving [A → B → items].
    var itemWithParents =
        if (!selectedParents.isNullOrEmpty()) {
            var innerHierarchy = items

            // Parents are iterated in reverse order.
            // Each iteration takes the current chain of elements to nest and assigns it to
            // the new parent, setting `innerHierarchy` to this new parent.
            for (parent in selectedParents.reversed()) {
                val parentNode = toGroupNode(parent, rootGroup)
                // The parent's own children are replaced by the chain built so far, and it is
                // marked selected. The copy is skipped only if list is null, which toGroupNode
                // never produces.
                val children = parentNode.list?.copy(subCategories = innerHierarchy, isSelected = true)
                val newParentNode = parentNode.copy(list = children)

                innerHierarchy = listOf(newParentNode)
            }
            // innerHierarchy contains the final nested tree
            innerHierarchy
        } else {
            items
        }

    // Determine whether any top-level item is selected
    val selected =
        itemWithParents.any {
            (it.list?.isSelected ?: false) == true
        }

    return SearchFilterOption(
        id = group.groupId,
        title = displayName,
        type = FilterType.CATEGORY,
        isSelected = selected,
        children = itemWithParents,
        filterSelectionType = SelectionMode.MULTIPLE,
    )
}

/**
 * Every node gets the fixed id "group_id". The real group id goes in list.id, and children are
 * mapped recursively with the same rootGroup.
 */
fun toGroupNode(group: FilterGroup, rootGroup: String?): SearchFilter = SearchFilter(
    id = "group_id",
    list = shop.model.SearchFilterList(
        amount = group.count ?: 0,
        id = group.groupId,
        name = group.displayName,
        subCategories = group.children?.map { toGroupNode(it, rootGroup) },
        isSelected = group.groupId == rootGroup,
    ),
    range = null,
)

fun toProduct(result: Result): ProductSearch? {
    val meta = result.data.metadata
    // The id comes from data.id first and falls back to metadata variation_id. A record with
    // neither is dropped.
    val productId = result.data.id ?: (meta?.get("variation_id") as? String) ?: return null
    val variationId = meta?.get("variation_id") as? String
    // A product without sale_price_app stored as a Double is dropped, because price is required.
    val salePrice = (meta?.get("sale_price_app") as? Double)?.toFloat() ?: return null
    val name = meta?.get("masterProductName") as? String
    val originalPrice = (meta?.get("price_app") as? Double)?.toFloat()
    val brand = meta?.get("brand") as? String
    val installMonths = meta?.get("installments_month") as? Double
    val installAmount = meta?.get("installments_amount") as? Double
    // An installment is built only when both months and amount are present, and months is
    // truncated to an Int.
    val installments = if (installMonths != null) {
        installAmount?.toFloat()?.let { Installment(installMonths.toInt(), it) }
    } else null
    // This is true if any variation's sale price is above the product's. For example, a salePrice
    // of 10 with a variation at 12 gives true, while variations at 10 or below give false.
    val hasVariants = result.variations?.any { v ->
        (v.data.metadata?.get("sale_price_app") as? Double)?.toFloat()?.let { it > salePrice } == true
    } ?: false

    // Badges drop image tags and sort by weight descending, then by flag. For example, weights 2,
    // 5, 5 with flags "b" and "a" on the 5s give the order a(5), b(5), 2. Only patterns are kept.
    val productTags = (meta?.get("tags") as? List<*>)?.mapNotNull { it as? Map<String, Any> }
        ?.map { toTagAttributes(it) }
        ?.filter { !it.isImage }
        ?.sortedWith(compareByDescending<ProductTag> { it.weight }.thenBy { it.flag })
        ?.mapNotNull { it.pattern }
        .orEmpty()

    // Stamps reread the same tags without dropping image tags. A tag becomes a stamp only when it
    // has both a pattern and a flag.
    val productStamps = (meta?.get("tags") as? List<*>)?.mapNotNull { it as? Map<String, Any> }
        ?.map { toTagAttributes(it) }
        ?.mapNotNull { attrs ->
            val stampPattern = attrs.pattern
            val stampFlag = attrs.flag
            if (stampPattern != null && stampFlag != null) {
                return@mapNotNull ProductStamp(label = stampFlag, imageUrl = stampPattern)
            }
            null
        }
        .orEmpty()
    // Only the exact string "in stock" counts as available.
    val inStock = (meta?.get("availability") as? String) == "in stock"
    val imageUrl = result.data.imageUrl
    val hostUrl = meta?.get("hostUrl") as? String
    val categories = (meta?.get("categories") as? List<*>)?.mapNotNull { it as? Map<String, Any> }?.map { cat ->
        Category(
            cat["ID"] as String,
            cat["categoryName"] as String,
            null,
            null,
            false,
            null,
        )
    }.orEmpty()
    val optionAvailabilityMessage = meta?.get("excluded_promotion_message") as? String
    val promotionMessage = meta?.get("promotion_message") as? String
    val primaryCategory = meta?.get("primaryCategoryDisplayName") as? String
    val brandCategory = meta?.get("highlightedBrandCategoryDisplayName") as? String
    // The rating and review count accept either a number or a numeric string, so "4.5" becomes
    // 4.5f. Unparseable text becomes null.
    val bvRating = (meta?.get("bvAverageRating") as? Number)?.toFloat()
        ?: (meta?.get("bvAverageRating") as? String)?.toFloatOrNull()
    val bvReviews = (meta?.get("bvReviewCount") as? Number)?.toInt()
        ?: (meta?.get("bvReviewCount") as? String)?.toIntOrNull()
    val availableStores = (meta?.get("availableStores") as? List<*>)?.filterIsInstance<String>().orEmpty()
    // This accepts Boolean, number or string values. A number is true when nonzero, "TRUE" is
    // lowercased to true, and text like "yes" gives null.
    val availableInWarehouse = when (val v = meta?.get("availableInWarehouse")) {
        is Boolean -> v
        is Number -> v.toDouble() != 0.0
        is String -> v.lowercase().toBooleanStrictOrNull()
        else -> null
    }
    return ProductSearch(
        masterId = productId,
        id = productId,
        name = name ?: result.value,
        price = salePrice,
        oldPrice = if (originalPrice == salePrice) null else originalPrice,
        thumbnail = HashCombiner.combine(hostUrl, imageUrl),
        installment = installments,
        available = inStock,
        categories = categories,
        brand = brand,
        variationsCount = result.variations?.size,
        rating = bvRating,
        reviewCount = bvReviews,
        hasVariationPrice = hasVariants,
        badges = productTags,
        stamps = productStamps,
        primaryCategoryName = primaryCategory,
        highlightedBrandCategoryDisplayName = brandCategory,
        excludedPromotionMessage = optionAvailabilityMessage,
        promotionMessage = promotionMessage,
        hostUrl = hostUrl,
        variantId = variationId,
        availableStoreIds = availableStores,
        isAvailableInWarehouse = availableInWarehouse,
    )
}

fun toSortOption(option: FilterSortOption): SortOption2? {
    // A sort key that fromSortKey does not recognise drops the option.
    val sort = fromSortKey(option.sortBy) ?: return null

    return SortOption2(
        value = sort,
        isSelected = option.status == "selected",
    )
}

fun toFacet(facet: FilterFacet): SearchFilterOption? {
    // Hidden facets are omitted entirely.
    if (facet.hidden == true) return null

    // Any other type leaves the mode null, and the facet is then mapped as a list of options.
    val mode = when (facet.type) {
        "single" -> SelectionMode.SINGLE
        "multiple" -> SelectionMode.MULTIPLE
        "range" -> SelectionMode.RANGE
        else -> null
    }

    val isRange = mode == SelectionMode.RANGE

    // Build items: ranges use min/max, options use list
    val items = if (isRange) {
        val min = facet.min
        val max = facet.max
        if (min != null && max != null) {
            // Any non-empty status marks the range as applied. The applied bounds are read from
            // its "min" and "max" entries when they are numbers.
            val hasSelected = facet.status.isNullOrEmpty().not()
            val rangeItem = SearchFilterRange(
                id = facet.name,
                measurementUnit = "",
                minimumRange = min.toFloat(),
                maximumRange = max.toFloat(),
                appliedMinimum = (facet.status?.get("min") as? Number)?.toFloat(),
                appliedMaximum = (facet.status?.get("max") as? Number)?.toFloat(),
                isSelected = hasSelected,
                amount = 0,
            )
            listOf(SearchFilter(id = facet.name, list = null, range = rangeItem))
        } else {
            emptyList()
        }
    } else {
        facet.options?.map { option ->
            SearchFilter(
                id = facet.name,
                list = SearchFilterList(
                    amount = option.count,
                    id = option.value.orEmpty(),
                    name = option.displayName.orEmpty(),
                    subCategories = null,
                    isSelected = option.status == "selected",
                ),
                range = null,
            )
        }.orEmpty()
    }

    // A range facet missing min or max has no usable item, so it is dropped. A list facet with no
    // options is still returned.
    if (isRange && items.isEmpty()) return null

    val name = facet.name
    val displayName = facet.displayName.orEmpty()

    // The first FilterKey whose rawValue contains the facet name decides the type. No match gives
    // OTHER.
    val type = when (FilterKey.entries.find { name in it.rawValue }) {
        FilterKey.CATEGORY -> FilterType.CATEGORY
        FilterKey.BRAND -> FilterType.BRAND
        FilterKey.RATE -> FilterType.RATE
        FilterKey.TAG -> FilterType.TAG
        FilterKey.PRICE -> FilterType.PRICE
        FilterKey.DISCOUNT -> FilterType.DISCOUNT
        FilterKey.PICKUP_STORE -> FilterType.PICKUP_STORE
        else -> FilterType.OTHER
    }

    return SearchFilterOption(
        id = name,
        title = displayName,
        type = type,
        isSelected = false,
        children = items,
        isRangeInput = isRange,
        filterSelectionType = mode,
    )
}

/**
 * Missing or mistyped fields default to a weight of 0 and isImage false, while flag and pattern
 * stay null.
 */
fun toTagAttributes(map: Map<String, Any>): ProductTag = ProductTag(
    flag = map["flag"] as? String,
    weight = (map["weight"] as? Number)?.toFloat() ?: 0f,
    isImage = map["isImage"] as? Boolean ?: false,
    pattern = map["pattern"] as? String,
)
