/*
 * Applies a quantity change to one basket item and reports it to analytics. The old quantity is
 * read from provider's basket flow. viewModel.itemUpdateState shows loading and then the error.
 * The resulting basket goes to viewModel.updateBasketState, and events are tracked only when the
 * update succeeds.
 */
package checkout

import app.analytics2.AddToCartEventParams
import app.analytics2.AnalyticsEvent
import app.analytics2.AnalyticsEvent2 as AnalyticsEventName
import app.analytics2.CartUpdatedEventParams
import kotlinx.coroutines.CoroutineScope
import shop.model.AppResult
import app.basket3.BasketRepository
import app.basket.items
import shop.model.Basket
import app.scroll.UiState

class AddToCartLambda(
    val provider: BasketRepository,
    val viewModel: BasketViewModel2,
) : suspend (CoroutineScope, QuantityChange) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, change: QuantityChange) {
        val customerAnalyticsService = viewModel.analyticsService
        val promotionClickRepository = viewModel.promotionClickRepository
        val deliveryState = viewModel.itemUpdateState
        val id = change.id
        val quantity = change.quantity
        // quantity before this change, 0 when the item was not in the basket
        val previousQuantity = (provider.basketStateFlow.value?.data as Basket?)?.items?.firstOrNull { it.itemId == id }?.quantity ?: 0
        // Loading covers the whole update call; the next assignment leaves only the error, which
        // is null on success.
        deliveryState.value = UiState(loading = true)
        val result = provider.updateItemQuantity(id, quantity)
        val error = result.error
        deliveryState.value = UiState(error = error)
        // On failure the view model gets the repository's current basket data and error instead of
        // the failed result.
        val newState = if (error != null) {
            val value = provider.basketStateFlow.value
            AppResult(value?.data, value?.error)
        } else {
            result
        }
        viewModel.updateBasketState(newState)
        if (error == null) {
            // The flag is set only when the update succeeded.
            viewModel.basketUpdated.value = true
        }
        // The item is looked up in the view model's basket after the update; when the item is not
        // listed there, no event is tracked at all.
        val item = (viewModel.currentBasketResult().data as Basket?)?.items?.firstOrNull { it.itemId == id }
        if (error == null && item != null) {
            // Previous 5, new 2 tracks a removal of 3; previous 2, new 5 tracks an addition of 3
            // valued at price times 3. Equal quantities take the add branch with 0 units.
            val analyticsEvent = if (previousQuantity > quantity) {
                buildRemoveFromCartEvent(item, promotionClickRepository.getActivePromotion(), previousQuantity - quantity)
            } else {
                val params = promotionClickRepository.getActivePromotion()
                val added = quantity - previousQuantity
                AnalyticsEvent(
                    AnalyticsEventName.ADD_TO_CART,
                    AddToCartEventParams(
                        value = item.price.toDouble() * added,
                        items = listOf(item.toAnalyticsProduct(params, added)),
                    ),
                )
            }
            customerAnalyticsService.track(analyticsEvent)
            // Uses the update result's own basket, not the view model's, and skips the
            // cart-updated event when that result has no data.
            val basket = result.data as Basket?
            if (basket != null) {
                customerAnalyticsService.track(AnalyticsEvent(AnalyticsEventName.CART_UPDATED, CartUpdatedEventParams(basket)))
            }
        }
    }
}
