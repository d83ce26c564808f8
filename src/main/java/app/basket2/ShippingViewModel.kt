/*
 * Backs the checkout's delivery step with two linked sets of Compose state. The first set,
 * uiState, is rebuilt by copy-and-set for every basket that the basket repository's state emits. A
 * basket without a shipping address gets the default address; one with an address has its shipping
 * and billing addresses checked against the fetched address list. The selection is then validated
 * and shipping methods load. The second set (basketState, shippingOptionsState and updateState)
 * comes from load() and from send(), which pushes each basket the checkout returns into
 * basketRepository.basketStateFlow, and a collector on that flow keeps basketState current. Job
 * fields and a generation counter let newer requests cancel or outdate older ones.
 */
package app.basket2

import address.AddressRepository
import addressutils.isComplete
import app.analytics2.AnalyticsTracker
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import auth2.AuthRepository
import app.basket3.BasketRepository
import billing.CardRangeUtils
import app.payment.CheckoutRepository
import usecases.UpdateUserUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import latam.valnodor.R
import shop.model.Address
import shop.model.Basket
import shop.model.DeliveryMethod
import model.Resource
import shop.model.User
import app.format.PhoneFormatter
import promotion.PromotionClickRepository
import app.adapters.DelegatingAdapter
import app.checkout.LoyaltyChecker
import usecase.FeatureFlagUseCase
import usecase.ResolveSelectedShippingMethodUseCase
import app.basket2.AddressConflictCheck as TaggedWrapper
import model.toResource
import androidx.compose.runtime.derivedStateOf
import app.payment.ShippingOptions
import shop.model.AppResult
import shop.model.ClickAndCollectStore
import shop.model.DeliveryType

/**
 * Every collaborator is injected. The resolveSelectedShippingMethodUseCase parameter is not kept
 * as a property, so only construction can use it.
 */
class ShippingViewModel(
    private val basketRepository: BasketRepository,
    private val addressRepository: AddressRepository,
    private val checkoutRepository: CheckoutRepository,
    private val isBillingSameAsShippingUseCase: CardRangeUtils,
    private val validateAddressUseCase: TaggedWrapper,
    private val getCheckoutShippingMethodsUseCase: DelegatingAdapter,
    resolveSelectedShippingMethodUseCase: ResolveSelectedShippingMethodUseCase,
    private val isClickAndCollectEnabledUseCase: LoyaltyChecker,
    private val isShippingMethodCarriedOverUseCase: FeatureFlagUseCase,
    private val isPhoneMessagingFeatureEnabledUseCase: FeatureFlagUseCase,
    private val updateUserUseCase: UpdateUserUseCase,
    private val authenticationLocalDataSource: AuthRepository,
    private val phoneNumberFormatter: PhoneFormatter,
    private val analyticsService: AnalyticsTracker,
    private val promotionClickRepository: PromotionClickRepository,
) : ViewModel() {
    /**
     * Kept so that refreshBasket can cancel a refresh that is still running before it starts
     * another.
     */
    private var refreshJob: Job? = null
    /**
     * Time the last shipping-method load finished, in clock() milliseconds. It is null before any
     * load and after clearState, and while null, isShippingMethodsStale reports false.
     */
    private var lastUpdateTime: Long? = null
    /**
     * Latest user from the auth repository, kept current by the init collector.
     * sendPhoneVerification reads its userId.
     */
    private var savedAddress: User? = null
    private var isInitialized = false
    private var isUpdating = false

    // When set, billing address is not tracked separately from the shipping address
    private var isBillingAddressHidden = false
    private var sessionJob: Job? = null

    // Incremented elsewhere so that results of superseded address selections are ignored
    private var activeIndex: Int = 0
    /**
     * The running shipping-method load. loadShippingMethods cancels it before starting another,
     * and clearState cancels it too.
     */
    private var shippingJob: Job? = null
    /**
     * The running setShippingMethod call from startPhoneVerification, which clearState cancels.
     */
    private var updateJob: Job? = null
    /**
     * When set, a successful refresh in reloadShippingMethods reloads addresses once through
     * resumePendingRequest. loadShippingMethods also passes this flag to the shipping-method use
     * case.
     */
    private var hasPendingRequest = false
    private var isLoadingShippingMethods = false
    /**
     * Read by findBillingAddress. While it is null, the basket's own billing address is used as it
     * is.
     */
    private var addresses: List<Address>? = null
    /**
     * Compose state that the delivery section draws from. All writes go through setState, and each
     * write copies the current value, so fields set meanwhile by other coroutines survive.
     */
    var uiState: DeliverySectionUiState by mutableStateOf(
        DeliverySectionUiState(
            false, null, null, null, null, true, AddressDestination.NewForm, null, Resource(),
            null, Resource(), false, false, null, Resource(),
            Resource(), null, null, null, null, false, null
        )
    )
    private set
    /**
     * Time source in epoch milliseconds, used for lastUpdateTime and the staleness check.
     */
    private val clock: () -> Long = { System.currentTimeMillis() }

    init {
        // Each basket the repository emits restarts the address and shipping-method flow, and
        // emissions without data are skipped. Because collect handles one value at a time, a
        // basket that arrives while onBasketLoaded is suspended is handled only after it returns.
        viewModelScope.launch {
            basketRepository.state.collect { resource ->
                val basket = resource?.data ?: return@collect
                onBasketLoaded(basket)
            }
        }
        // Keeps savedAddress in step with the signed-in user for phone messaging.
        viewModelScope.launch {
            authenticationLocalDataSource.user.collect { savedAddress = it }
        }
    }

    // Prefers the up-to-date copy of the basket's billing address from the loaded address list
    private fun findBillingAddress(basket: Basket): Address? {
        val billingAddress = basket.billingAddress ?: return null
        val addresses = this.addresses ?: return billingAddress
        // The match is by id, so an edited copy in the list wins over the basket's older snapshot.
        // With no match, the basket's copy is returned.
        return addresses.firstOrNull { it.id == billingAddress.id } ?: billingAddress
    }

    /**
     * Re-checks the basket's shipping address against a fresh address list and sends a replacement
     * only when needed. Example: the basket ships to id 7. If the list no longer has 7, the
     * default (or first) address is saved. If 7 is present but its fields differ from the basket's
     * copy, that newer copy is saved. If it is identical, only the billing fields of uiState are
     * refreshed.
     */
    private suspend fun reloadAddresses() {
        val basket = basketRepository.state.value?.data ?: return
        val shippingAddress = basket.shippingAddress ?: return
        // Read before anything changes, so the saved address keeps the billing choice the user
        // had.
        val isBillingSameAsShipping = getState().isBillingSameAsShipping
        setState(getState().copy(isLoading = true))
        val result = addressRepository.getAddresses()
        if (result.error != null) {
            showAddressListError()
            return
        }
        val addresses = result.data ?: emptyList()
        if (addresses.isEmpty()) {
            setState(
                getState().copy(
                    isLoading = false,
                    shippingAddress = null,
                    addAddressDestination = AddressDestination.NewForm
                )
            )
            return
        }
        val current = addresses.firstOrNull { it.id == shippingAddress.id }
        val resolution = if (current == null) {
            AddressChange(addresses.firstOrNull { it.isDefault == true } ?: addresses.first())
        } else if (current != shippingAddress) {
            AddressChange(current)
        } else {
            AddressUnchanged
        }
        if (resolution !is AddressChange) {
            updateBillingAddress(shippingAddress, basket.billingAddress, false)
            return
        }
        val addressId = resolution.address.id
        // A replacement without an id cannot be sent, so it is shown as a list error.
        if (addressId == null) {
            showAddressListError()
            return
        }
        val updated = checkoutRepository.saveAddress(addressId, isBillingSameAsShipping).toResource<Basket>()
        val updatedBasket = updated.data
        if (updated.error == null && updatedBasket != null) {
            updateBillingAddress(updatedBasket.shippingAddress, updatedBasket.billingAddress, false)
            return
        }
        showAddressListError()
    }

    /**
     * Shipping methods show as loading first. The address steps finish before validation runs, and
     * loadAndRefresh then loads methods only if an address was settled, resetting them otherwise.
     */
    private suspend fun onBasketLoaded(basket: Basket) {
        setState(getState().copy(shippingMethods = Resource(isLoading = true)))
        if (basket.shippingAddress == null) {
            loadAddressList()
        } else {
            applyBasketAddresses(basket)
        }
        validateSelectedAddress()
        loadAndRefresh()
    }

    /**
     * Callers must pass a non-empty list, since first() throws on an empty one. The result is null
     * when the chosen address has no id.
     */
    private fun defaultAddressId(addresses: List<Address>): String? {
        return (addresses.firstOrNull { it.isDefault == true } ?: addresses.first()).id
    }

    /**
     * Completeness is judged on the list's copy with the same id. An address missing from the list
     * therefore counts as incomplete, even if its own fields are filled.
     */
    private fun isCompleteAddress(address: Address, addresses: List<Address>): Boolean {
        val match = addresses.firstOrNull { it.id == address.id }
        return match != null && match.isComplete()
    }

    /**
     * When billing is hidden, the billing address is dropped and the flag is forced to false.
     * Otherwise a billing address the use case judges equal to shipping is stored as null with
     * isBillingSameAsShipping true.
     */
    private fun updateBillingAddress(
        shippingAddress: Address?,
        billingAddress: Address?,
        isLoading: Boolean
    ) {
        if (isBillingAddressHidden) {
            setState(
                getState().copy(
                    isLoading = isLoading,
                    shippingAddress = shippingAddress,
                    billingAddress = null,
                    isBillingSameAsShipping = false
                )
            )
            return
        }
        val f = isBillingSameAsShippingUseCase(shippingAddress, billingAddress)
        setState(
            getState().copy(
                isLoading = isLoading,
                shippingAddress = shippingAddress,
                billingAddress = if (f) null else billingAddress,
                isBillingSameAsShipping = f
            )
        )
    }

    /**
     * Cancels both pending jobs before resetting, so a late result cannot write shipping methods
     * or the opt-in state back. Clearing lastUpdateTime also keeps isShippingMethodsStale false
     * until the next load.
     */
    fun clearState() {
        hasPendingRequest = false
        shippingJob?.cancel()
        updateJob?.cancel()
        setState(
            getState().copy(
                shippingMethods = Resource(),
                selectedShippingMethodId = null,
                persistPhoneMessagingOptInState = Resource()
            )
        )
        this.lastUpdateTime = null
    }

    /**
     * Falls back to an empty selection, routes the add-address action to the address list, and
     * shows the list error through snackbarMessage.
     */
    fun showAddressListError() {
        setState(
            getState().copy(
                isLoading = false,
                shippingAddress = null,
                billingAddress = null,
                billingAddressError = null,
                addAddressDestination = AddressDestination.AddressList,
                snackbarMessage = R.string.shipping_screen_address_list_error,
                shippingMethods = Resource()
            )
        )
    }

    /**
     * The pending flag and the basket's current method id are captured before launching, so the
     * use case sees the values from call time. The returned job lets reloadShippingMethods wait
     * for the result. lastUpdateTime is stamped only after the use case returns.
     */
    fun loadShippingMethods(refresh: Boolean): Job {
        this.shippingJob?.cancel()
        val pending = this.hasPendingRequest
        val value = this.basketRepository.state.value
        val id = value?.data?.shippingMethod?.id
        val job = viewModelScope.launch {
            setState(
                getState().copy(
                    deliveryOptions = getCheckoutShippingMethodsUseCase(refresh, pending, id),
                    shippingMethods = Resource()
                )
            )
            lastUpdateTime = clock()
        }
        this.shippingJob = job
        return job
    }

    private fun getState(): DeliverySectionUiState {
        return uiState
    }

    /**
     * Example: with lastUpdateTime at 10000 and the clock at 10000 plus
     * SHIPPING_METHODS_MAX_AGE_MS, the age equals the limit and is not yet stale; one millisecond
     * later it is. A chosen click-and-collect delivery never goes stale, and neither does a
     * section that has not loaded methods.
     */
    fun isShippingMethodsStale(): Boolean {
        val state = getState()
        if (state.isClickAndCollectAvailable() && state.deliveryMethod == DeliveryMethod.CLICK_AND_COLLECT) {
            return false
        }
        val lastUpdate = lastUpdateTime ?: return false
        return clock() - lastUpdate > SHIPPING_METHODS_MAX_AGE_MS
    }

    /**
     * Does nothing unless the messaging section is visible and opted in and a signed-in user with
     * an id is known. The result replaces the loading marker, whatever it holds.
     */
    fun sendPhoneVerification() {
        if (getState().isPhoneMessagingSectionVisible && getState().isPhoneMessagingOptedIn) {
            val user = this.savedAddress ?: return
            val userId = user.userId ?: return
            setState(getState().copy(phoneMessagingUpdate = Resource(isLoading = true)))
            viewModelScope.launch {
                val result = authenticationLocalDataSource.updatePhoneMessagingOptIn(userId)
                setState(getState().copy(phoneMessagingUpdate = result))
            }
        }
    }

    /**
     * A call made while the previous one is still loading is ignored, so at most one request from
     * here runs at a time. The job is kept in updateJob so clearState can cancel it.
     */
    fun startPhoneVerification(
        shippingMethodId: String,
        promoLegalDetails: Boolean
    ) {
        if (getState().persistPhoneMessagingOptInState.isLoading) {
            return
        }
        setState(getState().copy(persistPhoneMessagingOptInState = Resource(isLoading = true)))
        this.updateJob = viewModelScope.launch {
            val result = checkoutRepository.setShippingMethod(shippingMethodId, promoLegalDetails)
            setState(getState().copy(persistPhoneMessagingOptInState = result))
        }
    }

    /**
     * generation is the activeIndex the caller took before its own suspension. It is compared
     * again after saveAddress returns, because another selection may have moved activeIndex during
     * the request; a stale result is discarded and false is returned. The current isLoading value
     * is kept, not cleared.
     */
    private suspend fun selectAddressById(id: String, generation: Int): Boolean {
        if (generation != this.activeIndex) {
            return false
        }
        val result = checkoutRepository.saveAddress(id, getState().isBillingSameAsShipping).toResource<Basket>()
        val basket = result.data ?: return false
        if (generation != this.activeIndex) {
            return false
        }
        updateBillingAddress(basket.shippingAddress, basket.billingAddress, getState().isLoading)
        return true
    }

    /**
     * Keeps the basket's addresses when the address list still has complete copies of them, and
     * replaces them otherwise. Example: if shipping is complete but a different billing address is
     * incomplete, the default address becomes billing only. If shipping is incomplete, the default
     * address is saved as shipping, with billing following it. Any failed call ends in
     * showAddressListError.
     */
    private suspend fun applyBasketAddresses(basket: Basket) {
        val shippingAddress = basket.shippingAddress ?: return
        setState(getState().copy(isLoading = true))
        val result = addressRepository.getAddresses()
        if (result.error != null) {
            showAddressListError()
            return
        }
        val addresses = result.data ?: emptyList()
        // An empty list must return here, because defaultAddressId below would throw on it.
        if (addresses.isEmpty()) {
            setState(
                getState().copy(
                    isLoading = false,
                    shippingAddress = null,
                    billingAddress = null,
                    addAddressDestination = AddressDestination.NewForm
                )
            )
            return
        }
        val billingAddress = basket.billingAddress
        // Worked out before the completeness checks, so the kept state can store billing as null
        // when it matches shipping.
        val sameAsShipping = isBillingSameAsShippingUseCase(shippingAddress, billingAddress)
        if (isCompleteAddress(shippingAddress, addresses)) {
            if (!sameAsShipping && billingAddress != null && !isCompleteAddress(billingAddress, addresses)) {
                // The basket's billing address is no longer usable: fall back to the default address
                val defaultId = defaultAddressId(addresses)
                if (defaultId == null) {
                    showAddressListError()
                    return
                }
                val updated = checkoutRepository.setBillingAddress(defaultId).toResource<Basket>()
                val updatedBasket = updated.data
                if (updated.error == null && updatedBasket != null) {
                    setState(
                        getState().copy(
                            isLoading = false,
                            shippingAddress = shippingAddress,
                            billingAddress = updatedBasket.billingAddress,
                            isBillingSameAsShipping = false
                        )
                    )
                    return
                }
                showAddressListError()
                return
            }
            setState(
                getState().copy(
                    isLoading = false,
                    shippingAddress = shippingAddress,
                    billingAddress = if (sameAsShipping) null else billingAddress,
                    isBillingSameAsShipping = sameAsShipping
                )
            )
            return
        }
        // The basket's shipping address is no longer usable: switch to the default address
        val defaultId = defaultAddressId(addresses)
        if (defaultId == null) {
            showAddressListError()
            return
        }
        val updated = checkoutRepository.saveAddress(defaultId, true).toResource<Basket>()
        val updatedBasket = updated.data
        if (updated.error == null && updatedBasket != null) {
            setState(
                getState().copy(
                    isLoading = false,
                    shippingAddress = updatedBasket.shippingAddress,
                    billingAddress = null,
                    isBillingSameAsShipping = true
                )
            )
            return
        }
        showAddressListError()
    }

    /**
     * A second call cancels the first refresh. The cancelled refresh never clears isUpdating, so
     * the newest refresh is the one that turns it off.
     */
    fun refreshBasket() {
        refreshJob?.cancel()
        setState(getState().copy(isUpdating = true))
        refreshJob = viewModelScope.launch {
            reloadShippingMethods()
            setState(getState().copy(isUpdating = false))
        }
    }

    /**
     * Waits for the forced reload. When that reload produced an error, the pending address reload
     * stays pending for a later successful refresh.
     */
    suspend fun reloadShippingMethods() {
        loadShippingMethods(true).join()
        if (getState().deliveryOptions.error != null) {
            return
        }
        resumePendingRequest()
    }

    /**
     * Runs only with a pending request and when home delivery applies, meaning click-and-collect
     * is unavailable or shipping is the chosen method. The flag is cleared before launching, so
     * repeated calls start at most one reload.
     */
    fun resumePendingRequest() {
        if (!this.hasPendingRequest ||
            getState().isClickAndCollectAvailable() && getState().deliveryMethod != DeliveryMethod.SHIPPING
        ) {
            return
        }
        this.hasPendingRequest = false
        viewModelScope.launch { reloadAddresses() }
    }

    private fun setState(state: DeliverySectionUiState) {
        uiState = state
    }

    /**
     * Used when the basket has no shipping address. A failed list fetch or save sends the
     * add-address action to the address list, and an empty or id-less list sends it to the
     * new-address form. Otherwise the default address is saved with billing following shipping.
     */
    private suspend fun loadAddressList() {
        setState(getState().copy(isLoading = true))
        val result = addressRepository.getAddresses()
        if (result.error != null) {
            setState(getState().copy(isLoading = false, addAddressDestination = AddressDestination.AddressList))
            return
        }
        val addresses = result.data
        if (addresses == null || addresses.isEmpty()) {
            setState(getState().copy(isLoading = false, addAddressDestination = AddressDestination.NewForm))
            return
        }
        val addressId = defaultAddressId(addresses)
        if (addressId == null) {
            setState(getState().copy(isLoading = false, addAddressDestination = AddressDestination.NewForm))
            return
        }
        val updated = checkoutRepository.saveAddress(addressId, true).toResource<Basket>()
        val updatedBasket = updated.data
        if (updated.error == null && updatedBasket != null) {
            setState(
                getState().copy(
                    isLoading = false,
                    shippingAddress = updatedBasket.shippingAddress,
                    isBillingSameAsShipping = true
                )
            )
            // The basket the checkout answered is handed on: the route's screens show the default address.
            basketRepository.basketStateFlow.value = AppResult(updatedBasket)
            return
        }
        setState(getState().copy(isLoading = false, addAddressDestination = AddressDestination.AddressList))
    }

    /**
     * Passes whether delivery options are currently loading as the refresh argument. Without a
     * shipping address, shipping methods are reset instead of loaded.
     */
    fun loadAndRefresh() {
        if (getState().shippingAddress != null) {
            loadShippingMethods(getState().deliveryOptions.isLoading)
        } else {
            setState(getState().copy(shippingMethods = Resource()))
        }
    }

    /**
     * Takes the generation before the conflict check, so selectAddressById can drop its result if
     * another selection happens meanwhile. An invalid address gets both a field error and a
     * snackbar, but it is still re-saved when the check marks it selectable. The result is false
     * when there is no address, no id or no selectability.
     */
    private suspend fun validateSelectedAddress(): Boolean {
        val shippingAddress = getState().shippingAddress ?: return false
        val generation = this.activeIndex
        val validation = validateAddressUseCase.checkAddressConflict(shippingAddress, true)
        setState(
            if (validation.isValid) {
                getState().copy(shippingAddressError = null)
            } else {
                getState().copy(
                    shippingAddressError = R.string.address_item_invalid,
                    snackbarMessage = R.string.address_item_invalid
                )
            }
        )
        if (!validation.isSelectable) {
            return false
        }
        val addressId = shippingAddress.id ?: return false
        return selectAddressById(addressId, generation)
    }

    /**
     * Finds the first blocking problem and shows it. Only the missing-billing error is also put on
     * the billing field; any other error appears as a snackbar alone. Example: shipping chosen, a
     * complete address, a method selected and no billing address gives
     * shipping_screen_no_billing_address_error in both places.
     */
    fun validateShippingForm(): Boolean {
        val state = getState()
        val shippingAddress = state.shippingAddress
        val hasShippingMethod = state.selectedShippingMethodId != null
        val error: Int? = if (!state.isClickAndCollectAvailable()) {
            shippingSelectionError(shippingAddress, state.effectiveBillingAddress(), hasShippingMethod)
        } else {
            when (state.deliveryMethod) {
                null -> R.string.shipping_screen_not_selected_error
                DeliveryMethod.SHIPPING -> when {
                    // The address is checked before the method, so a missing address is reported
                    // even when no method is chosen.
                    shippingAddress == null || !shippingAddress.isComplete() ->
                        R.string.shipping_screen_no_address_error
                    hasShippingMethod -> {
                        val billingAddress = state.effectiveBillingAddress()
                        when {
                            billingAddress == null -> R.string.shipping_screen_no_billing_address_error
                            billingAddress.isComplete() -> null
                            else -> R.string.address_item_invalid
                        }
                    }
                    else -> R.string.shipping_screen_not_selected_error
                }
                // Pickup needs a store first, then the same billing checks as shipping.
                DeliveryMethod.CLICK_AND_COLLECT -> if (state.selectedStore == null) {
                    R.string.shipping_screen_no_store_error
                } else {
                    val billingAddress = state.effectiveBillingAddress()
                    when {
                        billingAddress == null -> R.string.shipping_screen_no_billing_address_error
                        billingAddress.isComplete() -> null
                        else -> R.string.address_item_invalid
                    }
                }
            }
        }
        if (error == null) {
            setState(getState().copy(billingAddressError = null))
            return true
        }
        setState(
            getState().copy(
                billingAddressError = if (error == R.string.shipping_screen_no_billing_address_error) error else null,
                snackbarMessage = error
            )
        )
        return false
    }

    // The members the shipping route's screens read (ShippingAddressScreen with ShippingAddressContent and the
    // store choice, the address list's use, the one-step checkout's shipping half): the basket as the route shows
    // it, its shipping methods and click-and-collect stores, each choice sent to the basket and the basket it
    // answers handed to the basket repository. A basket without an address takes the default one in
    // loadAddressList. Its shipping methods are the shipping step's view model's (checkout/CheckoutViewModel).
    val basketState = mutableStateOf(AppResult(loading = true))
    /**
     * Starts as loading, like basketState, until load() fetches the options.
     */
    val shippingOptionsState = mutableStateOf(AppResult(loading = true))
    /** The last change sent to the basket: loading while it runs, its error when it failed. */
    val updateState = mutableStateOf(AppResult())
    /**
     * Local switch for billing following shipping. It decides the flag sent with each
     * selectShippingAddress, and setUseShippingAsBillingAddress mirrors it into uiState.
     */
    val useShippingAsBillingAddress = mutableStateOf(true)

    /**
     * Casts the loaded data. It is null while loading or after a failed load.
     */
    val basket: Basket? get() = basketState.value.data as Basket?

    val shippingOptions: ShippingOptions? get() = shippingOptionsState.value.data as ShippingOptions?

    val canContinue = derivedStateOf {
        val basket = basketState.value.data as Basket?
        basket?.shippingMethod != null && !updateState.value.loading &&
            (basket.clickAndCollectStore != null || basket.shippingAddress != null && basket.billingAddress != null)
    }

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
    /** Shipped or picked up: the basket's choice until the customer picks the other. */
    val deliveryType = mutableStateOf(DeliveryType.SHIPPING)

    /**
     * Runs after the fields above are initialised, which the collector below needs because it
     * writes basketState and shippingOptionsState.
     */
    init {
        viewModelScope.launch { load() }
        // A change made elsewhere (the address selection screen) shows here too; a new address brings its own
        // shipping prices.
        viewModelScope.launch {
            basketRepository.basketStateFlow.collect { result ->
                val updated = result?.data as Basket? ?: return@collect
                // Compared only when a basket was already shown, so the first basket to arrive
                // does not trigger an options fetch on top of load()'s own.
                val addressChanged = basket != null && basket?.shippingAddress?.id != updated.shippingAddress?.id
                basketState.value = AppResult(updated)
                if (addressChanged) shippingOptionsState.value = checkoutRepository.getShippingOptions()
            }
        }
    }

    /**
     * The screen entered again: a load that failed is tried again; the addresses the address selection handed back
     * (NavGraphContent 23 passes its results "shippingAddressResult" and "billingAddressResult") become the basket's.
     */
    fun initialize(shippingAddressId: String?, billingAddressId: String?) {
        if (basketState.value.error != null) reload()
        // Each selection launches its own coroutine, so the shipping and billing saves are not
        // awaited one after the other.
        shippingAddressId?.let { selectShippingAddress(it) }
        billingAddressId?.let { selectBillingAddress(it) }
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
        // A missing method is reported even while other parts are incomplete. With a method
        // present but canContinue false, nothing happens.
        if (basket?.shippingMethod == null) errorMessageRes.value = R.string.shipping_screen_no_shipping_selected
        else if (canContinue.value) navigationEvent.value = SUBMITTED
    }

    fun handleNavigationEvent(onSubmitCompleted: () -> Unit, onDeliveryUnavailable: (String, String) -> Unit) {
        // The event is cleared before the callback, so it is handled once even if this is called
        // again.
        val event = navigationEvent.value ?: return
        navigationEvent.value = null
        // Any value other than SUBMITTED is a store id, passed on with the CLICK_AND_COLLECT
        // marker.
        if (event == SUBMITTED) onSubmitCompleted() else onDeliveryUnavailable(event, CLICK_AND_COLLECT)
    }

    fun reload() {
        viewModelScope.launch { load() }
    }

    private suspend fun load() {
        // Keeps the previous data while marking the state as loading.
        basketState.value = basketState.value.copy(loading = true)
        val fetched = basketRepository.fetchBasket("")
        // On success, the repository's shared basket is preferred, falling back to the fetched
        // result when the shared one is null. A failed fetch keeps its error in basketState, so
        // initialize can retry.
        basketState.value = basketRepository.basketStateFlow.value?.takeIf { fetched.error == null } ?: fetched
        // A basket that already has a pickup store switches the delivery type. Shipping options
        // are fetched even when the basket fetch failed.
        if (basket?.clickAndCollectStore != null) deliveryType.value = DeliveryType.CLICK_AND_COLLECT
        shippingOptionsState.value = checkoutRepository.getShippingOptions()
    }

    /** Ships to [addressId]; while billing follows shipping it becomes the billing address too. */
    fun selectShippingAddress(addressId: String, onDone: () -> Unit = {}) {
        viewModelScope.launch {
            // Billing is saved along with shipping while useShippingAsBillingAddress is on.
            val saved = send { checkoutRepository.saveAddress(addressId, useShippingAsBillingAddress.value) }
            // Any failure of the save, not only an address refusal, sets isAddressInvalid.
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
            // onDone runs only after a successful save.
            if (send { checkoutRepository.setBillingAddress(addressId) }) onDone()
        }
    }

    /** Billing follows shipping again: the shipping address becomes the billing address. */
    fun setUseShippingAsBillingAddress(value: Boolean) {
        useShippingAsBillingAddress.value = value
        // Also mirrors the choice into uiState. Turning it off sends nothing. Turning it on sends
        // the shipping address as billing, and only when the basket has a shipping address id.
        setState(getState().copy(isBillingSameAsShipping = value))
        val shippingId = basket?.shippingAddress?.id ?: return
        if (value) viewModelScope.launch { send { checkoutRepository.setBillingAddress(shippingId) } }
    }

    fun selectShippingMethod(shippingMethodId: String, store: ClickAndCollectStore? = null) {
        // Re-selecting the method already on the basket is skipped only when no pickup store is
        // set. With a store set, the same id is sent again together with the given store.
        if (basket?.shippingMethod?.shippingMethodId == shippingMethodId && basket?.clickAndCollectStore == null) return
        viewModelScope.launch { send { checkoutRepository.setShippingMethod(shippingMethodId, store) } }
    }

    /**
     * Picks up the order at [store]. A store that lacks some of the basket's products is not sent:
     * [onUnavailable] gets it, with its products, for the unavailable screen.
     */
    fun selectStore(store: ClickAndCollectStore, onUnavailable: (ClickAndCollectStore) -> Unit) {
        // The unavailable store's id is also left in navigationEvent, so handleNavigationEvent
        // later reports it with the CLICK_AND_COLLECT marker.
        if (!store.available) {
            navigationEvent.value = store.id
            onUnavailable(store)
            return
        }
        // Pickup is sent as the CLICK_AND_COLLECT method together with the store.
        viewModelScope.launch { send { checkoutRepository.setShippingMethod(CLICK_AND_COLLECT, store) } }
    }

    /** Sends one change; the basket it answers becomes everyone's basket. True when it succeeded. */
    private suspend fun send(call: suspend () -> AppResult): Boolean {
        // updateState holds loading during the call and afterwards only the error, which is null
        // on success. A returned basket is published to basketStateFlow, which the init collector
        // observes, and is also set directly here.
        updateState.value = AppResult(loading = true)
        val result = call()
        val updated = result.data as Basket?
        if (updated != null) {
            basketRepository.basketStateFlow.value = AppResult(updated)
            basketState.value = AppResult(updated)
            // A basket with a pickup store switches the delivery type to pickup. A basket without
            // one leaves the delivery type unchanged.
            if (updated.clickAndCollectStore != null) deliveryType.value = DeliveryType.CLICK_AND_COLLECT
            // The delivery section's pickup store (CheckoutScreenComposables' StorePickupSection reads it).
            setState(getState().copy(selectedStore = updated.clickAndCollectStore))
        }
        updateState.value = AppResult(error = result.error)
        // A call without an error counts as success, even when it returned no basket.
        return result.error == null
    }

    companion object {
        /**
         * Sent as the shipping method id for pickup, and passed as the delivery kind to
         * onDeliveryUnavailable.
         */
        const val CLICK_AND_COLLECT = "CLICK_AND_COLLECT"
        /**
         * The navigationEvent value that means continue; any other value there is a store id.
         */
        const val SUBMITTED = "submitted"
    }
}
