package app.shop.ui

import androidx.compose.runtime.mutableStateOf
import app.analytics2.AnalyticsTracker
import app.basket3.BasketRepository
import app.payment.CheckoutRepository
import promotion.PromotionClickRepository
import checkout.BasketViewModel
import shop.model.AppResult
import shop.model.Basket
import shop.model.BasketItem
import shop.model.ClickAndCollectStore

/**
 * Checkout screen state kept as Compose state, so UI reading any value recomposes when it changes.
 */
class CheckoutViewModel(
    val checkoutRepository: CheckoutRepository,
    basketRepository: BasketRepository,
    val promotionClickRepository: PromotionClickRepository,
    val analyticsService: AnalyticsTracker
) : BasketViewModel(basketRepository) {

    val productsState = mutableStateOf<List<BasketItem>>(emptyList())

    val storeState = mutableStateOf<List<ClickAndCollectStore>>(emptyList())

    /**
     * Holds an empty AppResult until loadCheckout writes a result.
     */
    val cartState = mutableStateOf(AppResult<Basket>())

    val selectedStoreState = mutableStateOf<ClickAndCollectStore?>(null)

    val pickupState = mutableStateOf<String?>(null)

    val errorState = mutableStateOf<String?>(null)

    val filtersState = mutableStateOf<List<BasketItem>>(emptyList())

    /**
     * Starts as click-and-collect, and loadCheckout skips the shipping analytics event while it
     * keeps this value.
     */
    val paymentMethodState = mutableStateOf("CLICK_AND_COLLECT")

    fun getCartResult(): AppResult<Basket> {
        return cartState.value
    }
}
