/*
 * Adds each product id to the basket one at a time with quantity 1. It first publishes a loading
 * state to the view model's addToCartResult and finally the result. On success it sends an
 * add-to-cart event for the detail product and, when the data is a Basket, a cart-updated event.
 */
package app.product.ui

import app.analytics2.AnalyticsEvent
import app.analytics2.AnalyticsEvent2 as AnalyticsEventName
import app.analytics2.CartUpdatedEventParams
import kotlinx.coroutines.CoroutineScope
import shop.model.AppResult
import shop.model.Basket
import shop.model.ProductItem

class AddProductsToCartLambda(
    val viewModel: ProductDetailViewModel,
    val productIds: ArrayList<String>,
    val product: ProductItem,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.addToCartResult = AppResult(loading = true)
        var result = AppResult()
        // Requests run in order and result keeps only the last one, so success and analytics
        // follow the final id. An empty list sends nothing and stores a fresh AppResult().
        for (productId in productIds) {
            val basketRepository = viewModel.basketRepository
            result = basketRepository.executeBasketRequest(productId, 1, null, basketRepository.api::addProduct)
        }
        if (result.data != null) {
            viewModel.analyticsService.track(
                addToCartEvent(
                    product,
                    viewModel.promotionClickRepository.getActivePromotion(),
                    1,
                    viewModel.selectedVariantState.value,
                    emptyList(),
                )
            )
            val basket = result.data as Basket?
            if (basket != null) {
                viewModel.analyticsService.track(
                    AnalyticsEvent(AnalyticsEventName.CART_UPDATED, CartUpdatedEventParams(basket))
                )
            }
        }
        viewModel.addToCartResult = result
    }
}
