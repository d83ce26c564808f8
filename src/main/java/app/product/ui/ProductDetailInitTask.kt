package app.product.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * What the product screen's view model starts with: the wish list (whether the product is in it)
 * and the session, whose log-in fills the cached address and sends the out-of-stock impressions
 * that waited for it.
 */
class ProductDetailInitTask(val viewModel: ProductDetailViewModel, val variantId: String?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        scope.launch(block = StateCollectorLambda(viewModel))
        viewModel.loadWishlist()
    }
}
