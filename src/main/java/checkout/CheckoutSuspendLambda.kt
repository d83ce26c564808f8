package checkout

import app.analytics2.AnalyticsEvent
import analytics.AnalyticsEventType
import app.analytics2.ViewCartEventParams
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import shop.model.AppResult

/**
 * Coroutine bodies launched by [BasketViewModel]; [caseIndex] selects which one runs.
 */
class CheckoutSuspendLambda(
    val target: BasketViewModel,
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
        if (target.authenticationState.value?.user != null) {
            target.promoCodeInput.value = target.addressRepository.getCachedAddress() ?: ""
        }
    }

    /** Fetches the basket again and, if there is one, reloads its details. */
    private suspend fun loadBasketCase() {
        try {
            target.basketRepository.fetchBasket()
            if (target.basketRepository.basket.value?.data != null) {
                target.basketDetails.value = target.loadBasketDetails()
            }
        } finally {
            // Runs even when fetchBasket or loadBasketDetails throws, so isLoading is never left
            // true after this case.
            target.isLoading.value = false
        }
    }

    /** Loads the free-shipping state for shipping. */
    private suspend fun loadFreeShippingCase() {
        target.couponState.value = target.showcaseUseCase.loadFreeShipping(isShipping = true)
    }

    /**
     * Marks the basket as loading, handles a pending basket, reloads the basket
     * and then keeps collecting basket updates.
     */
    private suspend fun loadCheckoutCase() {
        target.setBasketState(AppResult(isLoading = true))
        target.pendingBasket = target.basketUseCase.repository.loadPendingBasket()
        if (target.pendingBasket.data != null) {
            // A pending basket is merged only for a logged-in user who already has a basket;
            // otherwise it is dropped unmerged.
            if (target.sessionManager.isLoggedIn() && target.basketState().data != null) {
                target.mergePendingBasket()
            }
            // Cleared in both branches so the same pending basket is not handled twice.
            target.pendingBasket = AppResult()
            target.basketDetails.value = target.loadBasketDetails()
        }
        target.setBasketState(AppResult(isLoading = true))
        target.reloadBasket(true)
        // collect returns only when the flow completes, so this case keeps running until then or
        // until it is cancelled.
        target.basketRepository.basket.collect(TimestampCollector(target, 0))
    }

    /**
     * Refreshes the basket when the last refresh is more than an hour old, then
     * sends a `VIEW_CART` event for the current basket.
     */
    private suspend fun loadTimestampCase() {
        val lastRefreshTime = target.lastRefreshTime
        // 3600000 ms = one hour
        if (lastRefreshTime != null && lastRefreshTime < Date().time - 3600000) {
            target.basketRepository.fetchBasket()
            // Taken after fetchBasket returns, so the hour counts from when the fetch finished.
            target.lastRefreshTime = Date().time
            target.couponState.value = target.showcaseUseCase.loadFreeShipping(isShipping = false)
        }
        // Without basket data no event is sent, though the refresh above has still run.
        val checkout = target.basketState().data ?: return
        val promotion = target.promotionRepository.createParams()
        val viewCart = ViewCartEventParams(
            checkout.total,
            checkout.products.map { basketItem ->
                buildRemoveFromCartEvent(
                    item = basketItem,
                    promotion = promotion,
                    quantity = basketItem.quantity,
                )
            },
        )
        target.analyticsService.track(AnalyticsEvent(AnalyticsEventType.VIEW_CART, viewCart))
    }

}
