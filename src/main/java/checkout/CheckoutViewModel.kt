/*
 * Drives checkout by holding each piece of checkout data as Compose state and filling it from the
 * address, checkout and shipping-method sources. On creation it starts two coroutines. One runs
 * loadCheckout, which loads shipping methods and then either auto-selects a sole method or loads
 * saved addresses. The other mirrors `checkoutRepository.basketFlow` into `currentBasketState`.
 * Address changes go through selectShippingAddress and setBillingAddress, whose returned basket is
 * passed to the result handlers that validate each address and publish its data or error. Most
 * steps read `currentBasket`, so they see whichever basket the collector has stored at that
 * moment.
 */
package checkout

import address.AddressRepository
import app.address2.AddressValidation
import app.basket2.AddressConflictCheck as TaggedWrapper
import app.adapters.DelegatingAdapter
import app.analytics2.AnalyticsTracker
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import app.address.isAddressValid
import app.basket3.BasketRepository2 as BasketLocalDataSource
import app.basket3.BasketRepository
import app.loyalty.IsNewLoyaltyEnabledUseCase
import app.checkout.LoyaltyChecker
import app.format.PhoneFormatter
import usecase.FeatureFlagUseCase as IsPhoneMessagingFeatureEnabledUseCase
import app.payment.CheckoutRepository
import auth2.AuthRepository
import usecases.UpdateUserUseCase
import kotlinx.coroutines.launch
import app.basket2.getAddresses
import app.basket2.isDefault
import promotion.PromotionClickRepository
import shop.model.Address
import model.Resource as AppResult
import shop.model.Basket
import shop.model.PaymentOption
import shop.model.ShippingMethod

class CheckoutViewModel(
    val addressRepository: AddressRepository,
    val checkoutRepository: CheckoutRepository,
    isLoyaltyEnabledUseCase: LoyaltyChecker,
    isNewLoyaltyEnabledUseCase: IsNewLoyaltyEnabledUseCase,
    val promotionClickRepository: PromotionClickRepository,
    val getCheckoutShippingMethodsUseCase: DelegatingAdapter,
    val validateAddressUseCase: TaggedWrapper,
    isPhoneMessagingFeatureEnabledUseCase: IsPhoneMessagingFeatureEnabledUseCase,
    val analyticsService: AnalyticsTracker,
    updateUserUseCase: UpdateUserUseCase,
    val authenticationLocalDataSource: AuthRepository,
    val phoneNumberFormatter: PhoneFormatter,
    val isClickAndCollectEnabledUseCase: LoyaltyChecker,
    basketRepository: BasketRepository,
) : BasketViewModel(basketRepository) {

    var isCheckoutCheckComplete = false

    /**
     * Read once at construction, so later changes to the loyalty check are not reflected here.
     */
    val loyaltyEnabled: Boolean = isLoyaltyEnabledUseCase.isEnabled()

    val shippingAddressState: MutableState<AppResult<Address>> = mutableStateOf(AppResult())
    val billingAddressState: MutableState<AppResult<Address>> = mutableStateOf(AppResult())
    val shippingMethodsState: MutableState<AppResult<List<ShippingMethod>>> = mutableStateOf(AppResult())
    val selectedShippingMethodIdState: MutableState<String?> = mutableStateOf(null)
    val checkoutResultState: MutableState<AppResult<*>?> = mutableStateOf(AppResult<Any>())
    /**
     * True only when both address flags are true and a shipping method id is selected. The lambda
     * reads these fields when it is evaluated, so it picks up the fields declared further down.
     */
    val canContinue = derivedStateOf {
        isShippingAddressValid.value && isBillingAddressValid.value && selectedShippingMethodId != null
    }
    val isRefreshing = mutableStateOf(false)
    val currentBasketState: MutableState<Basket?> = mutableStateOf(null)
    val checkoutEventState: MutableState<CheckoutEvent?> = mutableStateOf(null)

    /**
     * Despite the name, this is true only when the current auth state's user has `optInLoyalty`
     * set. Any missing link gives false, and it is read once at construction.
     */
    val isLoggedIn = authenticationLocalDataSource.authStateFlow.value?.user?.optInLoyalty ?: false

    /**
     * Passed to `updateShippingAddress` on every shipping address change, so the repository can
     * apply that address to billing too.
     */
    val useShippingAsBillingAddress = mutableStateOf(true)
    /**
     * Starts true and is only overwritten after a returned basket carries a shipping address that
     * has been checked.
     */
    val isShippingAddressValid = mutableStateOf(true)
    val isBillingAddressValid = mutableStateOf(true)
    val paymentOptionState: MutableState<PaymentOption?> = mutableStateOf(null)
    val isClickAndCollectSelected = mutableStateOf(false)
    val clickAndCollectSelection: MutableState<Any?> = mutableStateOf(null)
    val stepIndexState: MutableState<Int?> = mutableStateOf(null)
    val isEditable = mutableStateOf(false)
    val isProcessing = mutableStateOf(false)
    val cachedStates: MutableState<Any?> = mutableStateOf(null)
    val pendingAddressState: MutableState<Any?> = mutableStateOf(null)
    val isPlacingOrder = mutableStateOf(false)

    init {
        isPlacingOrder.value = false
        // The two launches run concurrently, so loadCheckout may read `currentBasket` before the
        // collector has stored the first basket.
        viewModelScope.launch { loadCheckout() }
        viewModelScope.launch {
            checkoutRepository.basketFlow.collect { currentBasketState.value = it }
        }
    }

    val currentBasket: Basket?
        get() = currentBasketState.value

    val paymentOption: PaymentOption?
        get() = paymentOptionState.value

    val selectedShippingMethodId: String?
        get() = selectedShippingMethodIdState.value

    var shippingAddress: AppResult<Address>
        get() = shippingAddressState.value
        /**
         * Only this class writes these two states; callers observe them through the public
         * MutableState fields.
         */
        private set(value) {
            shippingAddressState.value = value
        }

    var shippingMethods: AppResult<List<ShippingMethod>>
        get() = shippingMethodsState.value
        private set(value) {
            shippingMethodsState.value = value
        }

    /**
     * Marks shipping methods and billing as loading, then sends the billing address id through
     * `safeApiCall`. It passes the returned basket to handleBillingAddressResult.
     */
    private suspend fun setBillingAddress(addressId: String) {
        shippingMethods = shippingMethods.copy(isLoading = true)
        billingAddressState.value = AppResult(isLoading = true)
        val repository = checkoutRepository
        // The cast requires `basketStore` to be a BasketLocalDataSource; any other type throws
        // ClassCastException here.
        val isGuest = (repository.basketStore as BasketLocalDataSource).isGuest
        val result = repository.safeApiCall { repository.putBillingAddress(addressId, isGuest) }
        handleBillingAddressResult(result)
    }

    private suspend fun loadCheckout() {
        loadShippingMethods()
        // With click and collect selected, neither auto-selection nor address loading happens.
        if (isClickAndCollectSelected.value) {
            return
        }
        // Auto-selection needs a basket shipping address and no chosen method. If addresses
        // previously failed, this also returns and does not retry them.
        if (currentBasket?.shippingAddress != null || shippingAddress.error != null) {
            if (currentBasket?.shippingAddress != null && selectedShippingMethodId == null) {
                val methods = shippingMethods.data
                // Auto-select the shipping method when it is the only one available.
                if (methods != null && methods.size == 1) {
                    // For example, a list holding only `STANDARD` sets the selected id to
                    // `STANDARD` at once. It then pushes that id to the repository in its own
                    // coroutine without waiting.
                    val method = shippingMethods.data?.firstOrNull()
                    if (method != null) {
                        val methodId = method.id
                        if (selectedShippingMethodId != methodId) {
                            selectedShippingMethodIdState.value = methodId
                            viewModelScope.launch {
                                checkoutRepository.setShippingMethod(method.id)
                            }
                        }
                    }
                }
            }
            return
        }
        loadAddresses(true)
    }

    /**
     * A basket without a billing address replaces billing state with the result's error and leaves
     * `isBillingAddressValid` unchanged.
     */
    private suspend fun handleBillingAddressResult(result: AppResult<Basket>) {
        val billingAddress = result.data?.billingAddress
        if (billingAddress == null) {
            billingAddressState.value = AppResult(error = result.error)
            return
        }
        // Billing is validated with conflicts not ignored, unlike shipping.
        val validation = checkAddressValidity(billingAddress, false)
        isBillingAddressValid.value = validation.addressValid
        billingAddressState.value = AppResult(data = billingAddress)
    }

    /**
     * Mirrors the billing handler but ignores address conflicts. It then lets onAddressValidated
     * resend the address when validation updated it.
     */
    private suspend fun handleShippingAddressResult(result: AppResult<Basket>) {
        val address = result.data?.shippingAddress
        if (address == null) {
            shippingAddress = AppResult(error = result.error)
            return
        }
        val validation = checkAddressValidity(address, true)
        isShippingAddressValid.value = validation.addressValid
        shippingAddress = AppResult(data = address)
        onAddressValidated(address, validation)
    }

    /**
     * Success requires no error, a non-empty list and, when the basket has a shipping address,
     * that address being in the list. Any other case clears billing, methods and the selected
     * method.
     */
    private suspend fun loadAddresses(selectDefault: Boolean) {
        shippingAddress = shippingAddress.copy(isLoading = true)
        val addresses = addressRepository.getAddresses()
        val hasShippingAddress = currentBasket?.shippingAddress?.id != null
        val data = addresses.data
        val error = addresses.error
        val shippingAddressFound =
            data?.firstOrNull { it.id == currentBasket?.shippingAddress?.id } != null
        val billingAddressFound =
            data?.firstOrNull { it.id == currentBasket?.billingAddress?.id } != null
        val billingState = billingAddressState
        if (error == null && !data.isNullOrEmpty() && (!hasShippingAddress || shippingAddressFound)) {
            // A billing address not in the saved list is dropped from the billing state.
            if (!billingAddressFound) {
                billingState.value = AppResult()
            }
            handleShippingAddressResult(AppResult(data = currentBasket))
        } else {
            shippingAddress = AppResult(error = error)
            billingState.value = AppResult()
            shippingMethods = AppResult()
            selectedShippingMethodIdState.value = null
        }
        // For saved addresses [A, B(default)], B is chosen; with no default, A is chosen.
        // selectAddresses only launches the update, so this method continues before it finishes.
        if (currentBasket?.shippingAddress == null && selectDefault) {
            // Prefer the default address, otherwise the first one.
            val address = addresses.data?.firstOrNull { it.isDefault == true }
                ?: addresses.data?.firstOrNull()
            address?.id?.let { selectAddresses(it, null) }
        }
        // Methods are reloaded only when none are loaded, for instance after the failure branch
        // reset them.
        if (shippingMethods.data != null) {
            return
        }
        loadShippingMethods()
    }

    /**
     * Returns at once if methods are already loaded; to reload, shippingMethods must first be
     * replaced with a value whose data is null.
     */
    suspend fun loadShippingMethods() {
        if (shippingMethods.data != null) {
            return
        }
        shippingMethods = AppResult(isLoading = true)
        val result = getCheckoutShippingMethodsUseCase()
        val methods = result.data
        if (methods != null) {
            // Its result is not used; the click and collect selection is cleared on every
            // successful load.
            isClickAndCollectEnabledUseCase.isDisabled()
            isClickAndCollectSelected.value = false
            clickAndCollectSelection.value = null
            // For example, [STANDARD, CLICK_AND_COLLECT, EXPRESS] becomes [STANDARD, EXPRESS],
            // kept with the result's error.
            val filtered = methods.filter { it.id != "CLICK_AND_COLLECT" }
            shippingMethods = AppResult(filtered, result.error, false)
        } else {
            // A result without data, such as a failure, is stored as returned.
            shippingMethods = result
        }
    }

    /**
     * Resends the address only when validation reports an IBGE code update and the address is
     * still the current shipping address. Each resend validates again, so this repeats only while
     * updates keep being reported.
     */
    private suspend fun onAddressValidated(address: Address, validationResult: AddressValidation) {
        if (!validationResult.wasIbgeCodeUpdated) return
        val addressId = address.id ?: return
        if (shippingAddress.data?.id != addressId) return
        selectShippingAddress(addressId)
    }

    /**
     * Returns before the work runs. Shipping is updated first, and billing is only sent when an id
     * is given.
     */
    fun selectAddresses(shippingAddressId: String?, billingAddressId: String?) {
        viewModelScope.launch {
            selectShippingAddress(shippingAddressId)
            if (billingAddressId != null) {
                setBillingAddress(billingAddressId)
            }
        }
    }

    fun setStepIndex(index: Int?) {
        stepIndexState.value = index
    }

    fun setCheckoutEvent(event: CheckoutEvent?) {
        checkoutEventState.value = event
    }

    fun setCheckoutResult(result: AppResult<*>?) {
        checkoutResultState.value = result
    }

    private suspend fun selectShippingAddress(addressId: String?) {
        shippingMethods = shippingMethods.copy(isLoading = true)
        shippingAddress = AppResult(isLoading = true)
        // One returned basket feeds both handlers, shipping before billing, so both states reflect
        // the same server response.
        val result = checkoutRepository.updateShippingAddress(addressId, useShippingAsBillingAddress.value)
        handleShippingAddressResult(result)
        handleBillingAddressResult(result)
    }

    private suspend fun checkAddressValidity(
        address: Address,
        ignoreAddressConflict: Boolean
    ): AddressValidation {
        // A local check failure returns `AddressValidation(false, false)` without calling the
        // conflict check.
        if (!address.isAddressValid()) {
            return AddressValidation(false, false)
        }
        return validateAddressUseCase.checkAddressConflict(address, ignoreAddressConflict)
    }
}
