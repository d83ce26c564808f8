/*
 * Groups a listing's ad products and banners as untyped lists.
 */
package ads

data class ListingAds(
    val products: List<Any>,
    val banners: List<Any>,
)
