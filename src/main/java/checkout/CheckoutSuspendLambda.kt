package checkout

import app.analytics2.AnalyticsEvent
import app.analytics2.AnalyticsEvent2 as AnalyticsEventType
import app.analytics2.ViewCartEventParams
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import shop.model.AppResult

/**
 * Coroutine bodies launched by [BasketViewModel2]; [caseIndex] selects which one runs.
 */
class CheckoutSuspendLambda(
    val target: BasketViewModel2,
    val caseIndex: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Values 0 to 3 pick their own case; any other value, including a negative one, runs the
        // timestamp case.
        when (caseIndex) {
            0 -> loadPhoneCase()
            1 -> loadBasketCase()
            2 -> loadFreeShippingCase()
            3 -> loadCheckoutCase()
            else -> loadTimestampCase()
        }
    }

    /** Loads the cached value from the address repository once a user is signed in. */
    private suspend fun loadPhoneCase() {
        if (target.authState.value?.user != null) {
            target.couponCode.value = target.addressRepository.getCachedAddress() ?: ""
        }
    }

    /** Fetches the basket again and, if there is one, reloads its details. */
    private suspend fun loadBasketCase() {
        try {
            target.basketRepository.fetchBasket("")
            // The basket's details reload that followed (basketDetails, loadBasketDetails) is in no file: see README.
        } finally {
            // Runs even when fetchBasket or loadBasketDetails throws, so isLoading is never left
            // true after this case.
            target.isProcessing.value = false
        }
    }

    /** Loads the free-shipping state for shipping. */
    private suspend fun loadFreeShippingCase() {
        target.freeShippingState.value = target.showcaseUseCase.loadFreeShipping(true) ?: AppResult()
    }

    /**
     * Marks the basket as loading, handles a pending basket, reloads the basket
     * and then keeps collecting basket updates.
     */
    private suspend fun loadCheckoutCase() {
        target.updateBasketState(AppResult(loading = true))
        // The pending basket's merge that came here (loadPendingBasket, mergePendingBasket) is in no file: see README.
        target.updateBasketState(AppResult(loading = true))
        target.fetchBasket(true)
        // collect returns only when the flow completes, so this case keeps running until then or
        // until it is cancelled.
        target.basketRepository.basket.collect(TimestampCollector(target, 0))
    }

    /**
     * Refreshes the basket when the last refresh is more than an hour old, then
     * sends a `VIEW_CART` event for the current basket.
     */
    private suspend fun loadTimestampCase() {
        val lastRefreshTime = target.pendingUpdateId
        // 3600000 ms = one hour
        if (lastRefreshTime != null && lastRefreshTime < Date().time - 3600000) {
            target.basketRepository.fetchBasket("")
            // Taken after fetchBasket returns, so the hour counts from when the fetch finished.
            target.pendingUpdateId = Date().time
            target.freeShippingState.value = target.showcaseUseCase.loadFreeShipping(false) ?: AppResult()
        }
        // Without basket data no event is sent, though the refresh above has still run.
        val checkout = target.currentBasketResult().data as shop.model.Basket? ?: return
        val promotion = target.promotionClickRepository.getActivePromotion()
        val viewCart = ViewCartEventParams(
            value = checkout.total.toDouble(),
            items = ArrayList(checkout.products.filterIsInstance<shop.model.BasketItem>().map { basketItem ->
                basketItem.toAnalyticsProduct(
                    promotionParams = promotion,
                    quantity = basketItem.quantity,
                )
            }),
        )
        target.analyticsService.track(AnalyticsEvent(AnalyticsEventType.VIEW_CART, viewCart))
    }

}
