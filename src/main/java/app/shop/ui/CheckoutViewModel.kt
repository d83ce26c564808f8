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
import shop.model.ClickAndCollectProduct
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
    val cartState = mutableStateOf(AppResult())

    val selectedStoreState = mutableStateOf<ClickAndCollectStore?>(null)

    val pickupState = mutableStateOf<String?>(null)

    val errorState = mutableStateOf<String?>(null)

    val filtersState = mutableStateOf<List<BasketItem>>(emptyList())

    /**
     * Starts as click-and-collect, and loadCheckout skips the shipping analytics event while it
     * keeps this value.
     */
    val paymentMethodState = mutableStateOf("CLICK_AND_COLLECT")

    fun getCartResult(): AppResult {
        return cartState.value
    }

    // What the click-and-collect unavailable screen (StoreScreens.UnavailableScreen) reads of this view model: the
    // chosen store (selectedStoreState) and the stores (storeState), their products that can and can't be picked
    // up there, the message shown once (the route sets none), and the continue that the screen hands on.
    data class State(val message: String? = null, val continued: Boolean = false)

    private val uiState = mutableStateOf(State())
    val state get() = uiState.value
    val unavailableProducts = mutableStateOf<List<ClickAndCollectProduct>>(emptyList())
    val availableProducts = mutableStateOf<List<ClickAndCollectProduct>>(emptyList())
    val errorMessage = mutableStateOf<Int?>(null)
    val dialogState = mutableStateOf<String?>(null)

    /** The shipping method the store's products were meant for (the route's saved "shippingMethodId"). */
    var shippingMethodId: String? = null

    /**
     * The store's products (or, without one, the route's saved products, or those of every store handed) split by
     * availability. The route hands the saved products and the shipping method's id where the screen names stores
     * and a message.
     */
    fun init(store: ClickAndCollectStore?, stores: List<*>?, message: String?) {
        selectedStoreState.value = store
        storeState.value = stores.orEmpty().filterIsInstance<ClickAndCollectStore>()
        val products = store?.items ?: stores.orEmpty().filterIsInstance<ClickAndCollectProduct>().ifEmpty {
            storeState.value.flatMap { it.items.orEmpty() }.distinctBy { it.id }
        }
        unavailableProducts.value = products.filter { !it.isAvailable }
        availableProducts.value = products.filter { it.isAvailable }
        shippingMethodId = message
        uiState.value = State()
    }

    fun handleContinue() {
        uiState.value = uiState.value.copy(continued = true)
    }

    /**
     * Once continued: with a store chosen, [onContinue] (the products it lacks go to the shipping method); without
     * one, [onBack] (they go to click and collect).
     */
    fun handleNavigation(hasStoreSelected: Boolean, onBack: () -> Unit, onContinue: () -> Unit) {
        if (uiState.value.continued) {
            uiState.value = uiState.value.copy(continued = false)
            if (hasStoreSelected) onContinue() else onBack()
        }
    }

    fun clearMessage() {
        uiState.value = uiState.value.copy(message = null)
    }

    fun clearErrorMessage() {
        errorMessage.value = null
    }

    fun dismissDialog() {
        dialogState.value = null
    }
}
