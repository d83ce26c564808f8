/*
 * Drives the basket screen through many Compose states filled by coroutines that receive this view
 * model. Creation launches the item refresh and cart load, the basket load, a loyalty load for
 * loyalty members and an authentication observer, in that order; analyticsScope then wraps
 * collectBasketEvents in a state flow on the same scope. The payment and cart UI states are
 * replaced as a whole by their setters.
 */
package latam.valnodor.modules.basket

import addressdata.AddressRepository
import analytics.AnalyticsService
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import authdata.AuthenticationLocalDataSource
import authstate.AuthenticationStateHolder
import basketactions.collectBasketEvents
import basketactions.loadBasket
import basketactions.loadCart
import basketactions.loadLoyalty
import basketactions.observeAuthentication
import basketactions.refreshBasketItems
import basketactions.summarizeBasket
import basketdata.BasketMessageRepository
import basketdata.BasketRepository
import characters.GiftWrapRepository
import coupon.AddCouponUseCase
import flows.stateFlow
import impressions.SendShowcaseImpressionAnalyticsUseCase
import kotlinx.coroutines.launch
import linx.LinxEventsRepository
import loyalty.LoyaltyRepository
import model.AppResult
import promotion.PromotionClickRepository
import shipping.ShippingRepository
import showcase.ShowcaseUseCase
import uistate.AddressUiState

class BasketScreenViewModel(
    basketRepository: BasketRepository,
    val basketMessageRepository: BasketMessageRepository,
    val addressRepository: AddressRepository,
    val showcaseUseCase: ShowcaseUseCase,
    val shippingRepository: ShippingRepository,
    val loyaltyRepository: LoyaltyRepository,
    val promotionClickRepository: PromotionClickRepository,
    val giftWrapRepository: GiftWrapRepository,
    val sendShowcaseImpressionAnalyticsUseCase: SendShowcaseImpressionAnalyticsUseCase,
    val addCouponUseCase: AddCouponUseCase,
    val linxEventsRepository: LinxEventsRepository,
    val analyticsService: AnalyticsService,
    authenticationLocalDataSource: AuthenticationLocalDataSource
) : BasketInteractorViewModel(
    basketRepository
) {
    /**
     * Taken once from the local data source at construction; loadLoyaltyData reads its value each
     * time it runs.
     */
    val authenticationState: AuthenticationStateHolder = authenticationLocalDataSource.authenticationState
    val cartState: MutableState<AddressUiState> = mutableStateOf(AddressUiState())

    val cartAddressState = mutableStateOf(AddressUiState())

    val shippingState: MutableState<AppResult> = mutableStateOf(AppResult())

    val giftWrapState = mutableStateOf(AddressUiState())

    val promotionState = mutableStateOf(AddressUiState())

    val loyaltyState = mutableStateOf(AddressUiState())

    var pendingTimestamp: Long? = null

    val showcaseState = mutableStateOf(AddressUiState())

    val selectedPaymentState = mutableStateOf<PaymentInfo?>(null)

    val messageState = mutableStateOf(AddressUiState())

    val cartUiState = mutableStateOf(AddressUiState())

    val paymentUiState = mutableStateOf(AddressUiState())

    /**
     * Compose recomputes this from summarizeBasket when any snapshot state it reads changes.
     */
    val basketSummary = derivedStateOf { summarizeBasket(this) }

    val couponCode = mutableStateOf("")

    val couponState = mutableStateOf(AddressUiState())

    val giftWrapSelectionState = mutableStateOf(AddressUiState())

    val linxEventsState = mutableStateOf(AddressUiState())

    val shippingErrorState = mutableStateOf(AddressUiState())

    val selectedCouponState = mutableStateOf("")

    /**
     * Property initializers and init blocks run in declaration order, so every state above is
     * ready here, while analyticsScope below is not yet assigned when these coroutines are
     * launched.
     */
    init {
        refreshBasket(false)
        viewModelScope.launch { loadBasket(this@BasketScreenViewModel) }

        authenticationState.value
        loadLoyaltyData()
        viewModelScope.launch { observeAuthentication(this@BasketScreenViewModel) }
    }

    val analyticsScope = stateFlow(viewModelScope) {
        collectBasketEvents(basketRepository, this@BasketScreenViewModel)
    }

    fun refreshBasket(refresh: Boolean) {
        // A first load, with refresh false as from init, shows the loading state; a refresh keeps
        // the current cart state while items reload.
        if (!refresh) {
            cartState.value = AddressUiState(isLoading = true)
        }
        // The item refresh and the cart load run as separate coroutines with no order between
        // them.
        viewModelScope.launch {
            refreshBasketItems(this@BasketScreenViewModel, refresh)
        }
        viewModelScope.launch { loadCart(this@BasketScreenViewModel) }
    }

    fun loadLoyaltyData() {
        val authState = authenticationState.value
        // A null authentication state or null user info counts as not a member, since the result
        // is compared with true.
        val isLoyaltyMember = authState?.userInfo?.isLoyaltyMember() == true
        if (!isLoyaltyMember) {
            return
        }
        viewModelScope.launch { loadLoyalty(this@BasketScreenViewModel) }
    }

    fun currentCartState(): AddressUiState = cartState.value

    fun setPaymentUiState(state: AddressUiState) {
        paymentUiState.value = state
    }

    fun setCartUiState(state: AddressUiState) {
        cartUiState.value = state
    }
}
