/*
 * Suspend callable object that asks the view model to load its wishlist when invoked.
 */
package app.product.ui

import kotlinx.coroutines.CoroutineScope

class ProductLoadLambda(
    private val variantIndex: Int,
    private val viewModel: ProductDetailViewModel
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        this.viewModel.loadWishlist()
    }
}
