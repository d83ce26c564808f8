/*
 * Fetches the current user's loyalty prizes and copies each into a shop-model LoyaltyPrize.
 */
package app.account2

import shop.model.LoyaltyPrize

suspend fun CustomerHttpDataSource.loadLoyaltyPrizes(showUnavailable: Boolean): List<LoyaltyPrize> {
    // Casting state to CustomerService throws if state holds another type.
    return (state as CustomerService).getLoyaltyPrizes(CustomerHttpDataSource.requireUserId(this), showUnavailable).map {
        LoyaltyPrize(
            sku = it.sku,
            brand = it.brand,
            name = it.name,
            imageUrl = it.imageUrl,
            points = it.points,
            category = it.category
        )
    }

}
