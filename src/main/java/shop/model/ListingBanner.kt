/*
 * Pairs a Banner2 with an optional description for listings.
 */
package shop.model

data class ListingBanner(
    val banner: Banner2,
    val description: String?
)
