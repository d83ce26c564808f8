/*
 * A composable body for a ColumnScope that renders the product's add-to-basket footer. Each call
 * reads the price, rating, thumbnail, availability and quantity from the product and passes them
 * to AddToBasketFooter, together with the callbacks and state held by the constructor. When
 * Compose reports that nothing changed, the call skips to the end of the group and draws nothing
 * new. Availability comes from the chosen variant when one is set.
 */
package app.product.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.account.shouldExecute
import app.product.ui.ProductSections.AddToBasketFooter
import shop.model.AppResult
import shop.model.Category
import shop.model.ProductItem
import shop.model.ProductVariant

class ProductScrollLambda(
    val product: ProductItem,
    val quantity: Int?,
    val variantSelection: ProductVariant?,
    val isInStock: Boolean,
    val onAddToBasket: () -> Unit,
    val onQuantityChange: (Int) -> Unit,
    val storeId: String?,
    val selectedVariant: AppResult?,
    val onShowStores: () -> Unit,
    val onSizeGuide: (String) -> Unit,
    val onVariantSelected: (String) -> Unit,
    val isLoyaltyEnabled: Boolean,
    val promotion: Category?,
    val maxQuantity: Int?,
    val onNotifyMe: () -> Unit,
    val notifyState: MutableState<Boolean>,
) : (ColumnScope, Composer, Int) -> Unit {
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        val composerImpl = composer
        // Skips recomposition when the inputs did not change
        if (composerImpl.shouldExecute((changed and 0x11) != 16, changed and 1)) {
            val price = product.price
            val averageRating = product.averageRating
            val thumbnail = product.thumbnail
            // A chosen variant's flag wins; with no variant selection, the product's own
            // isAvailable is used.
            val available = variantSelection?.available ?: product.isAvailable
            val productQuantity = product.quantity
            // A null quantity gives false and 0 here, while 2 gives true and 2.
            AddToBasketFooter(
                price,
                averageRating,
                isInStock,
                onAddToBasket,
                quantity != null,
                quantity ?: 0,
                onQuantityChange,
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
                onNotifyMe,
                notifyState,
                null,
                composerImpl,
                0
            )
        } else {
            // Keeps the output from the previous composition.
            composerImpl.skipToGroupEnd()
        }
    }
}
