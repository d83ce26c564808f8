package checkout

import app.account2.loadLoyaltyPrizes
import app.giftwrap.loadGiftWraps
import shop.model.AppResult

/*
 * The basket view model's loads that BasketViewModel2 launches and no file declares, written from
 * its calls and the states the screen reads: the basket itself, its updates, the free-shipping
 * offer, the gift wraps and the loyalty prizes.
 */

/** A first load shows a loading state; a refresh keeps the current basket visible. */
class FetchBasketTask(private val viewModel: BasketViewModel2, private val isRefreshing: Boolean) {
    suspend fun run() {
        val repository = viewModel.basketRepository
        val result = repository.fetchBasket("")
        // An unchanged basket isn't published again, so the load ends here.
        viewModel.updateBasketState(repository.basketStateFlow.value?.takeIf { result.error == null } ?: result)
    }
}

/** Kind 3: the repository's basket into the screen's; 1: the gift wraps; 2: the prizes; 21: the free-shipping offer. */
class BasketViewModelTask(private val viewModel: BasketViewModel2, private val kind: Int) {
    suspend fun run() {
        when (kind) {
            3 -> viewModel.basketFlow.collect(TimestampCollector(viewModel, 0))
            1 -> viewModel.giftWrapsState.value =
                viewModel.basketRepository.api.requestWrapper.execute { viewModel.giftWrapRepository.loadGiftWraps() }
            2 -> viewModel.prizesState.value =
                viewModel.basketRepository.api.requestWrapper.execute { viewModel.loyaltyRepository.customerDataSource.loadLoyaltyPrizes(false) }
            else -> viewModel.freeShippingState.value = viewModel.basketMessageRepository.loadFreeShipping(false) ?: AppResult()
        }
    }
}

/** A basket line's new quantity (AddToCartLambda's input). */
data class QuantityChange(val id: String, val quantity: Int)

/** Where continue leads from the basket (CheckoutDestination's three): the log-in, the one-step checkout or the shipping step. */
sealed class CheckoutRoute(val destination: CheckoutDestination)

/** A guest's continue: the log-in first (the checkout's addresses are a signed-in customer's). */
object NoCheckoutRoute : CheckoutRoute(CheckoutDestination.Login)

/** Whether the basket can go to the checkout: a signed-in customer's (a guest has no wish list). */
fun wishlist.WishlistDelegate.isAvailable(): Boolean = isEnabled()

object OneStepCheckoutRoute : CheckoutRoute(CheckoutDestination.OneStepCheckout)

object StandardCheckoutRoute : CheckoutRoute(CheckoutDestination.Shipping)
