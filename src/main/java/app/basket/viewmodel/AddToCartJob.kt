/*
 * Runs one product action for BasketViewModel: kind 0 adds the product to the basket, and any
 * other kind asks the session repository about the product and publishes the result as the
 * wish-list state. All shared state lives in the view model's state holders. The add path marks
 * the product pending, shows loading, sends one basket request, tracks analytics only on success,
 * then publishes the outcome and clears the mark.
 */
package app.basket.viewmodel

import app.analytics2.AddToCartEventParams
import app.analytics2.AnalyticsEvent
import app.analytics2.AnalyticsEvent2
import app.scroll.UiState
import app.util2.AppUtils
import shop.model.ProductVariant

class AddToCartJob(
    private val kind: Int,
    private val viewModel: BasketViewModel,
    private val product: ProductVariant
) {

    suspend fun run() {
        if (kind == 0) {
            addToCart()
        } else {
            loadWishlist()
        }
    }

    private suspend fun addToCart() {
        // Marked before the request so the screen can show this product busy; adding an id already
        // in the set changes nothing.
        viewModel.pendingProductIds.value = viewModel.pendingProductIds.value + product.id
        viewModel.addToCartResult.value = UiState(loading = true)

        val result = viewModel.basketRepository.executeBasketRequest(product.id, 1, null, viewModel.basketRepository.api::addProduct)

        if (result.data != null) {
            val promotion = viewModel.promotionClickRepository.getActivePromotion()
            viewModel.analyticsService.track(AnalyticsEvent(
                event = AnalyticsEvent2.ADD_TO_CART,
                params = AddToCartEventParams(
                    value = product.price.toDouble(),
                    items = listOf(AppUtils.createWishlistItem(product, promotion, 2))
                )
            ))
        }

        viewModel.addToCartResult.value = UiState(data = if (result.data != null) Unit else null, error = result.error, loading = false)
        // Cleared even after a failed request, because the failure arrives as result.error rather
        // than as an exception.
        viewModel.pendingProductIds.value = viewModel.pendingProductIds.value - product.id
    }

    private suspend fun loadWishlist() {
        viewModel.updateWishlistResult(UiState(loading = true))
        val result = viewModel.repository.refreshSession(product.id)
        viewModel.updateWishlistResult(UiState(result.data, result.error, result.loading))
    }
}
