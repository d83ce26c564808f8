package checkout

import address.AddressRepository
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.basket3.BasketRepository
import app.payment.CheckoutRepository
import app.payment.ShippingOptions
import kotlinx.coroutines.launch
import shop.model.Address
import shop.model.AppResult
import shop.model.Basket
import shop.model.ClickAndCollectStore
import shop.model.DeliveryType

/**
 * The shipping step over the current basket: the customer's addresses, the basket's shipping and
 * billing address, its shipping methods and the click-and-collect stores, each choice sent to the
 * basket (CheckoutRepository) and the updated basket published to the basket repository.
 * The code's shipping view models (app/basket2/ShippingViewModel, checkout/CheckoutViewModel) wait
 * for use cases no file declares (README); this one follows their rules: the default (or first)
 * address is chosen when the basket has none, a single shipping method is chosen by itself, and
 * click and collect is never listed as a regular method.
 */
class ShippingRouteViewModel(
    private val basketRepository: BasketRepository,
    private val addressRepository: AddressRepository,
    private val checkoutRepository: CheckoutRepository,
) : ViewModel() {

    val basketState = mutableStateOf(AppResult(loading = true))
    val addressesState = mutableStateOf(AppResult(loading = true))
    val shippingOptionsState = mutableStateOf(AppResult(loading = true))
    /** The last change sent to the basket: loading while it runs, its error when it failed. */
    val updateState = mutableStateOf(AppResult())
    val useShippingAsBillingAddress = mutableStateOf(true)

    val basket: Basket? get() = basketState.value.data as Basket?

    @Suppress("UNCHECKED_CAST")
    val addresses: List<Address>? get() = addressesState.value.data as List<Address>?

    val shippingOptions: ShippingOptions? get() = shippingOptionsState.value.data as ShippingOptions?

    /** Click and collect is offered through its stores, never as a regular shipping method. */
    val shippingMethods get() = shippingOptions?.methods.orEmpty().filter { it.shippingMethodId != CLICK_AND_COLLECT }

    val canContinue = derivedStateOf {
        val basket = basketState.value.data as Basket?
        basket?.shippingMethod != null && !updateState.value.loading &&
            (basket.clickAndCollectStore != null || basket.shippingAddress != null && basket.billingAddress != null)
    }

    // The members the code's shipping screens read (ShippingAddressScreen, AddressListScreen in
    // CheckoutScreensKt.kt), under their names.
    /** The basket as the shipping screen's state. */
    val uiState: AppResult get() = basketState.value
    /** The last change sent to the basket (its error is shown). */
    val saveAddressState get() = updateState
    /** A message of the screen's own (a continue without a shipping method), until shown. */
    val errorMessageRes = mutableStateOf<Int?>(null)
    /** Set when the basket refused an address, which must be edited first. */
    val isAddressInvalid = mutableStateOf(false)
    /** Where the screen goes next: [SUBMITTED] after continue, else an unavailable store's id. */
    val navigationEvent = mutableStateOf<String?>(null)
    /** The basket's first flash message (a prize added), kept by the basket repository. */
    val cartAlert = basketRepository.basketSelection
    /** The customer's addresses, as the address list reads them. */
    val addressState get() = addressesState
    /** Shipped or picked up: the basket's choice until the customer picks the other. */
    val deliveryType = mutableStateOf(DeliveryType.SHIPPING)
    /** The address picked on the address list, before it is used. */
    val selectedAddress = mutableStateOf<Address?>(null)

    init {
        viewModelScope.launch { load() }
        // A change made elsewhere (the address selection screen) shows here too; a new address
        // brings its own shipping prices.
        viewModelScope.launch {
            basketRepository.basketStateFlow.collect { result ->
                val updated = result?.data as Basket? ?: return@collect
                val addressChanged = basket != null && basket?.shippingAddress?.id != updated.shippingAddress?.id
                basketState.value = AppResult(updated)
                if (addressChanged) shippingOptionsState.value = checkoutRepository.getShippingOptions()
            }
        }
    }

    /** The screen entered again: a load that failed is tried again. */
    fun initialize(shippingTitle: String?, billingTitle: String?) {
        if (basketState.value.error != null || addressesState.value.error != null) reload()
    }

    fun selectDeliveryType(type: DeliveryType) {
        deliveryType.value = type
    }

    fun onErrorMessageShown() {
        errorMessageRes.value = null
    }

    fun clearCartAlert() {
        basketRepository.basketSelection.value = null
    }

    /** Continue: with a shipping method chosen, on to payment. */
    fun submit() {
        if (basket?.shippingMethod == null) errorMessageRes.value = latam.valnodor.R.string.shipping_screen_no_shipping_selected
        else if (canContinue.value) navigationEvent.value = SUBMITTED
    }

    fun handleNavigationEvent(onSubmitCompleted: () -> Unit, onDeliveryUnavailable: (String, String) -> Unit) {
        val event = navigationEvent.value ?: return
        navigationEvent.value = null
        if (event == SUBMITTED) onSubmitCompleted() else onDeliveryUnavailable(event, CLICK_AND_COLLECT)
    }

    /** The address list: [preselectedAddressId] (else the basket's shipping address) is picked. */
    fun loadAddresses(preselectedAddressId: String?) {
        viewModelScope.launch {
            if (addresses == null) addressesState.value = addressRepository.fetchDefaultAddress()
            val id = preselectedAddressId ?: basket?.shippingAddress?.id
            selectedAddress.value = addresses?.firstOrNull { it.id == id }
        }
    }

    fun handleSelectedAddressChange(address: Address) {
        selectedAddress.value = address
    }

    fun handleDeleteAddress(address: Address) {
        val id = address.id ?: return
        viewModelScope.launch {
            addressRepository.deleteAddress(id)
            addressesState.value = addressRepository.fetchDefaultAddress()
            if (selectedAddress.value?.id == id) selectedAddress.value = null
        }
    }

    fun reload() {
        viewModelScope.launch { load() }
    }

    private suspend fun load() {
        basketState.value = basketState.value.copy(loading = true)
        val fetched = basketRepository.fetchBasket("")
        basketState.value = basketRepository.basketStateFlow.value?.takeIf { fetched.error == null } ?: fetched
        if (basket?.clickAndCollectStore != null) deliveryType.value = DeliveryType.CLICK_AND_COLLECT
        addressesState.value = addressRepository.fetchDefaultAddress()
        val basket = basket
        val addresses = addresses
        if (basket != null && basket.shippingAddress == null && !addresses.isNullOrEmpty()) {
            // The default address, otherwise the first one.
            val address = addresses.firstOrNull { it.preferred == true } ?: addresses.first()
            address.id?.let { send { checkoutRepository.saveAddress(it, useShippingAsBillingAddress.value) } }
        }
        loadShippingMethods()
    }

    private suspend fun loadShippingMethods() {
        shippingOptionsState.value = checkoutRepository.getShippingOptions()
        val methods = shippingMethods
        // The only method there is needs no choice.
        if (basket?.shippingMethod == null && methods.size == 1) {
            send { checkoutRepository.setShippingMethod(methods.single().shippingMethodId) }
        }
    }

    /** Ships to [addressId]; while billing follows shipping it becomes the billing address too. */
    fun selectShippingAddress(addressId: String, onDone: () -> Unit = {}) {
        viewModelScope.launch {
            val saved = send { checkoutRepository.saveAddress(addressId, useShippingAsBillingAddress.value) }
            isAddressInvalid.value = !saved
            if (saved) {
                // Shipping prices depend on the address.
                shippingOptionsState.value = checkoutRepository.getShippingOptions()
                onDone()
            }
        }
    }

    fun selectBillingAddress(addressId: String, onDone: () -> Unit = {}) {
        viewModelScope.launch {
            if (send { checkoutRepository.setBillingAddress(addressId) }) onDone()
        }
    }

    /** Billing follows shipping again: the shipping address becomes the billing address. */
    fun setUseShippingAsBillingAddress(value: Boolean) {
        useShippingAsBillingAddress.value = value
        val shippingId = basket?.shippingAddress?.id ?: return
        if (value) viewModelScope.launch { send { checkoutRepository.setBillingAddress(shippingId) } }
    }

    fun selectShippingMethod(shippingMethodId: String) {
        if (basket?.shippingMethod?.shippingMethodId == shippingMethodId && basket?.clickAndCollectStore == null) return
        viewModelScope.launch { send { checkoutRepository.setShippingMethod(shippingMethodId) } }
    }

    /**
     * Picks up the order at [store]. A store that lacks some of the basket's products is not sent:
     * [onUnavailable] gets it, with its products, for the unavailable screen.
     */
    fun selectStore(store: ClickAndCollectStore, onUnavailable: (ClickAndCollectStore) -> Unit) {
        if (!store.available) {
            navigationEvent.value = store.id
            onUnavailable(store)
            return
        }
        viewModelScope.launch { send { checkoutRepository.setShippingMethod(CLICK_AND_COLLECT, store) } }
    }

    /** Sends one change; the basket it answers becomes everyone's basket. True when it succeeded. */
    private suspend fun send(call: suspend () -> AppResult): Boolean {
        updateState.value = AppResult(loading = true)
        val result = call()
        val updated = result.data as Basket?
        if (updated != null) {
            basketRepository.basketStateFlow.value = AppResult(updated)
            basketState.value = AppResult(updated)
            if (updated.clickAndCollectStore != null) deliveryType.value = DeliveryType.CLICK_AND_COLLECT
        }
        updateState.value = AppResult(error = result.error)
        return result.error == null
    }

    companion object {
        const val CLICK_AND_COLLECT = "CLICK_AND_COLLECT"
        const val SUBMITTED = "submitted"
    }
}
