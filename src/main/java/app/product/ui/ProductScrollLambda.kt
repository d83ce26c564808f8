package app.product.ui

import shop.model.AppResult
import shop.model.Category
import shop.model.ProductItem
import shop.model.ProductVariant

/**
 * Footer content that renders AddToBasketFooter from the captured product, selection and
 * callbacks.
 */
class ProductScrollLambda(
    val product: ProductItem,
    val quantity: Int?,
    val variantSelection: ProductVariant?,
    val isInStock: Boolean,
    val onAddToBasket: () -> Unit,
    val onWishlistToggle: (Boolean) -> Unit,
    val storeId: String?,
    val selectedVariant: AppResult<*>,
    val onShowStores: () -> Unit,
    val onSizeGuide: (String) -> Unit,
    val onVariantSelected: (String) -> Unit,
    val isLoyaltyEnabled: Boolean,
    val promotion: Category?,
    val maxQuantity: Int?
) : (r1.v_2, q2.q_2, Int) -> Unit {
    override fun invoke(scope: r1.v_2, composer: q2.q_2, changed: Int) {
        val composerImpl = composer as q2.u_2
        // Skips recomposition when the inputs did not change
        if (composerImpl.R(changed and 1, (changed and 0x11) != 16)) {
            val price = product.price
            val averageRating = product.averageRating
            val thumbnail = product.thumbnail
            // A selected variant's availability overrides the product's own.
            val available = variantSelection?.available ?: product.isAvailable
            val productQuantity = product.quantity
            // A null quantity is passed as 0, with the separate flag telling the footer that no
            // quantity was given.
            AddToBasketFooter(
                price,
                averageRating,
                isInStock,
                onAddToBasket,
                quantity != null,
                quantity ?: 0,
                onWishlistToggle,
                thumbnail,
                available,
                storeId,
                selectedVariant,
                onShowStores,
                onSizeGuide,
                onVariantSelected,
                isLoyaltyEnabled,
                promotion,
                productQuantity,
                maxQuantity,
                null,
                composerImpl,
                0
            )
        } else {
            composerImpl.U()
        }
    }
}
