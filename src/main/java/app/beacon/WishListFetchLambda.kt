/*
 * Builds Wishlist models by calling ProductListApi. Kind 0 creates a new list and returns only its
 * id. Any other kind fetches the customer's lists with products, images, prices and availability
 * expanded, keeps those of type wish_list, and maps each item into a WishlistItem with a
 * ProductVariant.
 */
package app.beacon

import app.brands.ActionHandler
import shop.model.Wishlist
import shop.model.WishlistItem
import shop.model.ProductVariant
import util.thumbnail.encodeThumbnailUrl

class WishListFetchLambda(
    private val kind: Int,
    private val repository: ActionHandler,
    private val mode: String,
) {
    suspend operator fun invoke(): Any? = when (kind) {
        0 -> {
            val response = (repository.target as ProductListApi).createProductList(
                mode,
                CreateWishlistDataRequest(),
            )
            // A freshly created list has no fetched items, so products stays null.
            Wishlist(
                id = response.id,
                products = null,
            )
        }

        else -> {
            val response = (repository.target as ProductListApi).getProductLists(
                customerId = mode,
                expand = "product,images,prices,availability",
            )
            // Null response data yields an empty list, and entries of any other type are filtered
            // out.
            response.data?.mapNotNull { list ->
                if (list.type != WISH_LIST_TYPE) {
                    null
                } else {
                    Wishlist(
                        id = list.id,
                        products = list.items?.mapNotNull { item ->
                            val product = item.product ?: return@mapNotNull null
                            // Items lacking a product or a product id are dropped rather than
                            // failing the mapping.
                            val productId = product.id ?: return@mapNotNull null
                            // oldPrice is set only when the base price exceeds the current price.
                            // For example, a base of 100 and a price of 80 give oldPrice 100,
                            // while a base of 80 and a price of 80 give null. available is true
                            // only if some inventory is orderable. thumbUrl is the encoded link of
                            // the first image in the first hi-res group, or null.
                            WishlistItem(
                                id = item.id,
                                product = ProductVariant(
                                    id = productId,
                                    name = item.masterName ?: product.name.orEmpty(),
                                    brand = item.brand?.name.orEmpty(),
                                    oldPrice = (item.currentBasePrice ?: 0f)
                                        .takeIf { it > (product.price ?: 0f) },
                                    price = product.price ?: 0f,
                                    installment = null,
                                    available = product.inventories?.any { it.orderable } == true,
                                    thumbUrl = product.imageGroups
                                        ?.firstOrNull { it.viewType == "hi-res" }
                                        ?.images
                                        ?.firstOrNull()
                                        ?.link
                                        ?.let { encodeThumbnailUrl(it) },
                                    enableClickAndCollect = null,
                                    item.masterProductId,
                                ),
                            )
                        } ?: emptyList<WishlistItem>(),
                    )
                }
            } ?: emptyList<Wishlist>()
        }
    }

    /**
     * Holds the list type used to select wishlists from the fetched lists.
     */
    private companion object {
        private const val WISH_LIST_TYPE = "wish_list"
    }
}
