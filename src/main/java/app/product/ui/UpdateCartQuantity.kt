/*
 * Changes the quantity of the product detail screen's selected basket item, then refreshes its
 * basket state and sends cart analytics. The quantity held before the change is read from
 * basketStateFlow. Comparing it with the requested quantity picks the event and its count.
 */
package app.product.ui

import app.analytics2.AnalyticsEvent
import app.analytics2.AnalyticsEvent2 as AnalyticsEventName
import app.analytics2.CartUpdatedEventParams
import app.analytics2.RemoveFromCartEventParams
import kotlinx.coroutines.CoroutineScope
import shop.model.Basket
import shop.model.BasketItem
import shop.model.ProductItem

class UpdateCartQuantity(
    val viewModel: ProductDetailViewModel,
) : suspend (CoroutineScope, Int) -> Unit {

    override suspend fun invoke(scope: CoroutineScope, quantity: Int) {
        // With no selected item nothing is requested, no state changes and no event is sent.
        val productId = viewModel.basketProduct.value?.itemId ?: return
        // An item missing from the basket, or no basket at all, counts as 0 held.
        val currentQuantity = (viewModel.basketRepository.basketStateFlow.value?.data as Basket?)?.products?.filterIsInstance<BasketItem>()
            ?.firstOrNull { it.itemId == productId }?.quantity ?: 0
        // Copying keeps the previous data while flagging loading, unlike a fresh AppResult.
        viewModel.basketState.value = viewModel.basketState.value.copy(loading = true)
        val result = viewModel.basketRepository.updateItemQuantity(productId, quantity)
        // Signed change, e.g. 5 requested with 3 held gives +2, and 1 requested gives -2. It is
        // applied only when the update succeeds.
        if (result.error == null) viewModel.updatePromotionBasket(quantity - currentQuantity)
        val basket = result.data as Basket?
        val existingItem: BasketItem? = if (result.error != null) {
            // On failure the selected item keeps the quantity the basket still holds
            val previous = (viewModel.basketRepository.basketStateFlow.value?.data as Basket?)?.products?.filterIsInstance<BasketItem>()
                ?.firstOrNull { it.itemId == productId }
            previous
        } else {
            basket?.products?.filterIsInstance<BasketItem>()?.firstOrNull { it.itemId == productId }
        }
        // On success, basketProduct becomes null if the returned basket no longer lists the item.
        viewModel.basketProduct.value = existingItem
        viewModel.basketState.value = result
        val product = viewModel.productResult.data as ProductItem?
        if (product != null && result.error == null) {
            // A decrease sends a REMOVE_FROM_CART event worth price times the removed count. For
            // example, price 10.0 with 3 held and 1 requested gives 2 items and 20.0. Otherwise an
            // add event carries the increase, which is 0 when the quantity is unchanged.
            val event = if (currentQuantity > quantity) {
                val promotion = viewModel.promotionClickRepository.getActivePromotion()
                val price = product.price.toDouble() * (currentQuantity - quantity)
                val items = com.bumptech.glide.e_2.Q(product, promotion, currentQuantity - quantity)
                AnalyticsEvent(AnalyticsEventName.REMOVE_FROM_CART, RemoveFromCartEventParams(value = price, items = items))
            } else {
                addToCartEvent(
                    product,
                    viewModel.promotionClickRepository.getActivePromotion(),
                    quantity - currentQuantity,
                    null,
                    emptyList(),
                )
            }
            viewModel.analyticsService.track(event)
            // The cart-updated event needs a Basket, so a success without one sends only the add
            // or remove event.
            if (basket != null) {
                viewModel.analyticsService.track(
                    AnalyticsEvent(AnalyticsEventName.CART_UPDATED, CartUpdatedEventParams(basket))
                )
            }
        }
    }
}
