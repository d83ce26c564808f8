/*
 * Persists a wishlist id locally by serializing a product-less Wishlist to JSON under the fixed
 * key "key:wishlist".
 */
package app.beacon

import app.json.JsonMapper
import shop.model.Wishlist
import app.account3.LocalDataSource

class WishlistRepository(
  private val localDataSource: LocalDataSource,
) {
  suspend fun saveWishlist(wishlistId: String) {
    val wishlist = Wishlist(
      id = wishlistId,
      products = null,
    )
    localDataSource.save(
      "key:wishlist",
      JsonMapper.instance.toJson(wishlist),
    )
  }
}
