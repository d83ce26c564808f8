/*
 * A search result: matched products and their total, filters, optional sort, banner and redirect
 * URL.
 */
package shop.model

data class Search(
    val id: String,
    val products: List<ProductSearch>,
    val totalProducts: Int,
    val filters: List<Filter>,
    val sort: List<SortOption>?,
    val banner: ListingBanner?,
    val redirectUrl: String?
)
