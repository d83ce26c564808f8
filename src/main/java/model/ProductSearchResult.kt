package model

import shop.model.SearchFilterOption
import shop.model.ProductSearch

/**
 * One page of a brand's or category's results (missing; written from ShoppingResultViewModel and
 * the load-more bodies that read it): the products so far, the filter sections ([options]), the
 * total and whether more pages follow.
 */
data class ProductSearchResult(
    val items: List<ProductSearch>,
    val options: List<SearchFilterOption>,
    val total: Int,
    val hasMore: Boolean,
)
