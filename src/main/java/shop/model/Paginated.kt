/*
 * One page of items with its total, a next-page flag, optional filters and sort, and banners.
 */
package shop.model

data class Paginated<T>(
    val items: List<T>,
    val filters: List<Filter>?,
    val sort: List<SortOption>? = null,
    val total: Int,
    val hasNextPage: Boolean,
    val banner: ListingBanner? = null,
    val sponsoredBanners: List<ads.AdBanner> = emptyList(),
)
