package usecase

import app.catalog.filter.toFacet
import app.catalog.filter.toProduct
import app.chip.FilterChipItem
import app.result.safeApiCall
import io.constructor.core.ConstructorIo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import model.ProductSearchResult
import shop.model.AppResult
import shop.model.ListingSortOrder
import shop.model.SearchFilter
import shop.model.ShoppingFilterParams

/**
 * The brand ([byBrand]) or category results' search (missing; written from ShoppingResultViewModel's
 * calls): a page of 18 products of the search SDK's browse by brand or by group id, with the
 * search state's filters and order and the filter chips applied, and the facets as filter
 * sections.
 */
class SearchUseCase(
    private val byBrand: Boolean,
    private val constructorIo: ConstructorIo = ConstructorIo,
) {
    /** Loading, then page [page] of [id] (its data a ProductSearchResult) or its error. */
    operator fun invoke(id: String?, textToReplace: String?, params: ShoppingFilterParams, page: Int, chips: List<*>?): Flow<AppResult> = flow {
        emit(AppResult(loading = true))
        emit(fetch(id, page, params, chips))
    }

    suspend fun fetch(id: String?, page: Int, params: ShoppingFilterParams, chips: List<*>?): AppResult = safeApiCall {
        val filters = filters(params) + chips.orEmpty().mapNotNull { ((it as? FilterChipItem<*>)?.value as? SearchFilter)?.let(::filter) }
        val (sortBy, sortOrder) = when (params.sortBy) {
            ListingSortOrder.BEST_SELLER_DESC -> "relevance" to "descending"
            ListingSortOrder.PRICE_ASC -> "sale_price_asc" to "ascending"
            ListingSortOrder.PRICE_DESC -> "sale_price_desc" to "descending"
            ListingSortOrder.DISCOUNT_DESC -> "discount_tag_desc" to "descending"
            ListingSortOrder.CREATION_DESC -> "online_from_desc" to "descending"
        }
        // A brand browse sends the brand in upper case.
        val response = constructorIo.getBrowseResultsCRT(
            if (byBrand) "brand" else "group_id",
            if (byBrand) id.orEmpty().uppercase() else id.orEmpty(),
            filters, (page - 1) * PAGE_SIZE, PAGE_SIZE, sortBy, sortOrder,
        ).response
        val total = response?.resultCount ?: 0
        ProductSearchResult(
            response?.results.orEmpty().mapNotNull { toProduct(it) },
            response?.facets.orEmpty().mapNotNull { toFacet(it) },
            total,
            total > page * PAGE_SIZE,
        )
    }

    /** The search state's filters as the browse's (facet name to values). */
    private fun filters(params: ShoppingFilterParams): List<Pair<String, List<String>>> = listOfNotNull(
        params.brandIds?.takeIf { it.isNotEmpty() }?.let { "brand" to it },
        params.categoryId?.takeIf { it.isNotEmpty() }?.let { "group_id" to listOf(it) },
        if (params.minPrice != null && params.maxPrice != null) "price" to listOf("${params.minPrice}-${params.maxPrice}") else null,
        params.discountIds.takeIf { it.isNotEmpty() }?.let { "discount" to it.map { id -> id.toString() } },
    ) + params.customFilters.groupBy { it.type?.rawValue }.mapNotNull { (type, values) -> type?.let { it to values.map { v -> v.value } } }

    /** A chip's filter value as the browse's. */
    private fun filter(value: SearchFilter): Pair<String, List<String>>? {
        val list = value.list
        val range = value.range
        return when {
            list != null -> value.id to listOf(list.id)
            range != null -> value.id to listOf("${range.appliedMinimum ?: range.minimumRange}-${range.appliedMaximum ?: range.maximumRange}")
            else -> null
        }
    }

    companion object {
        const val PAGE_SIZE = 18
    }
}
