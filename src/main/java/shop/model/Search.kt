package shop.model

/**
 * products and filters are always non-null; sort, banner and redirectUrl may be null.
 */
data class Search(
    val id: String,
    val products: List<Product>,
    val totalProducts: Int,
    val filters: List<Filter>,
    val sort: List<SortOption>?,
    val banner: EcommerceEventData?,
    val redirectUrl: String?
)
