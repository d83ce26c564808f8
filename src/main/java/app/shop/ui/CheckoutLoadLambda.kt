/*
 * Loads the checkout for the current payment method and selected store, reports analytics only
 * when a basket comes back, and publishes the result in cartState; collectBasket passes basket
 * updates to a BasketCollector.
 */
package app.shop.ui

import app.analytics2.AddToWishlistEventParams
import app.analytics2.AnalyticsEvent
import app.analytics2.AnalyticsEvent2
import app.analytics2.SelectionMode
import checkout.shippingInfoEvent
import checkout.toAnalyticsItem
import shop.model.AppResult
import shared.BasketCollector

suspend fun CheckoutViewModel.collectBasket(): Nothing {
    basketRepository.basketFlow.collect(BasketCollector(this, 4))
}

suspend fun CheckoutViewModel.loadCheckout() {
    val result = checkoutRepository.load(paymentMethodState.value, selectedStoreState.value)
    val basket = result.data
    if (basket != null) {
        // reduceOrNull gives null for an empty list, which becomes 0.0; prices 10 and 5 give 15.0.
        val total = filtersState.value.map { it.price }.reduceOrNull { sum, price -> sum + price }
        val amount = total?.toDouble() ?: 0.0
        val items = filtersState.value.map {
            toAnalyticsItem(it, promotionClickRepository.getPromotionClick(), it.quantity)
        }
        analyticsService.track(
            AnalyticsEvent2(
                AnalyticsEvent.ADD_TO_WISHLIST,
                AddToWishlistEventParams(amount, items, SelectionMode.AUTO)
            )
        )
        // Shipping info is reported only when the payment method is not click and collect; two
        // null address ids count as the same address.
        if (paymentMethodState.value != "CLICK_AND_COLLECT") {
            analyticsService.track(
                shippingInfoEvent(
                    basket,
                    promotionClickRepository.getPromotionClick(),
                    basket.shippingAddress?.id == basket.billingAddress?.id
                )
            )
        }
    }
    // This is set even when loading failed, so a null basket still reaches the screen together
    // with its error.
    cartState.value = AppResult(basket, result.error)
}
