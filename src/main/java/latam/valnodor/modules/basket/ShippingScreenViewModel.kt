/*
 * Drives a checkout shipping screen by publishing address, shipping-method, promotion and validity
 * results into Compose state holders. On creation it starts two coroutines, one loading saved
 * addresses and one loading shipping methods, and neither waits for the other. If the checkout has
 * no shipping address, the default or first address is sent to the checkout repository; its
 * response is validated and the methods are fetched again. Choosing a method records its id and
 * passes it to applyPromotionCode, whose response updates screenState, addressState and the two
 * validity flags.
 */
package latam.valnodor.modules.basket

import address.AddressRepository
import analytics.AnalyticsService
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import auth.AuthenticationLocalDataSource
import cart.BasketRepository
import checkout.CheckoutRepository
import kotlinx.coroutines.launch
import model.Address
import model.AppResult
import model.Checkout
import model.ShippingMethod
import patterns.InputPatterns
import postal.PostalCodePatterns
import promotion.PromotionClickRepository
import shipping.GetCheckoutShippingMethodsUseCase
import state.UiState
import validation.isValidField

class ShippingScreenViewModel(
    val addressRepository: AddressRepository,
    val checkoutRepository: CheckoutRepository,
    val promotionClickRepository: PromotionClickRepository,
    val getCheckoutShippingMethodsUseCase: GetCheckoutShippingMethodsUseCase,
    val analyticsService: AnalyticsService,
    basketRepository: BasketRepository,
    authenticationLocalDataSource: AuthenticationLocalDataSource,
) : BasketInteractorViewModel(basketRepository) {
    /**
     * Delegated with by, so reads and writes use the value directly; the other holders expose
     * MutableState and need .value.
     */
    var screenState: UiState<Address> by mutableStateOf(UiState())
    val addressState = mutableStateOf(UiState<Address>())
    val shippingMethodsState = mutableStateOf(UiState<List<ShippingMethod>>())
    val selectedAddressId = mutableStateOf<String?>(null)
    val promotionState = mutableStateOf(UiState<Any>())
    val isLoading = mutableStateOf(false)
    val dialogState = mutableStateOf(UiState<Any>())
    val checkoutState = mutableStateOf<Checkout?>(null)
    /**
     * Read once at construction; later changes to the authentication data do not update it.
     */
    val isAuthenticated: Boolean =
        authenticationLocalDataSource.authenticationData.value?.customer?.isAuthenticated() ?: false
    val canContinue = mutableStateOf(true)
    val isPromotionValid = mutableStateOf(true)
    val isAddressValid = mutableStateOf(true)

    init {
        viewModelScope.launch { loadAddresses() }
        viewModelScope.launch { loadShippingMethods() }
    }

    private suspend fun loadAddresses() {
        screenState = UiState(isLoading = true)
        val result = addressRepository.getAddresses()
        val addresses = result.data
        // After clearing the states, execution still reaches the default-address step; with a null
        // or empty list no address is found there, so nothing is saved.
        if (result.error != null || addresses.isNullOrEmpty()) {
            screenState = UiState(error = result.error)
            addressState.value = UiState()
            shippingMethodsState.value = UiState()
            selectedAddressId.value = null
        }
        // Only when the checkout held in checkoutState has no shipping address; an isDefault
        // address wins over list order.
        if (checkoutState.value?.shippingAddress == null) {
            // Without a shipping address on the checkout, use the default address or else the first one.
            val address = addresses?.firstOrNull { it.isDefault == true } ?: addresses?.firstOrNull()
            address?.name?.let { saveAddress(it, null) }
        }
    }

    private suspend fun loadShippingMethods() {
        shippingMethodsState.value = UiState(isLoading = true)
        val result = getCheckoutShippingMethodsUseCase()
        val selectedId = checkoutState.value?.shippingMethod?.id
        // A method already on the checkout is kept only if the fetched list still contains its id.
        val selected = if (selectedId != null) result.data?.firstOrNull { it.id == selectedId } else null
        if (selected != null) {
            selectedAddressId.value = selectedId
        } else {
            val methods = result.data
            // With no kept method, exactly one offered method is chosen automatically; with two or
            // more, nothing is selected.
            if (!methods.isNullOrEmpty() && methods.size == 1) {
                selectAddress(methods.first())
            }
        }
        // Published after any selection, copying data, error and loading flag from the result.
        shippingMethodsState.value = UiState(result.data, result.error, result.isLoading)
    }

    private suspend fun updateShippingAddress(addressId: String) {
        shippingMethodsState.value = UiState(isLoading = true)
        addressState.value = UiState(isLoading = true)
        // Both states stay loading until this response is validated; loadShippingMethods then
        // replaces the method loading state.
        validateAddress(checkoutRepository.updateShippingAddress(addressId))
        loadShippingMethods()
    }

    private suspend fun applyPromotionCode(code: String) {
        // The old list is restored once the response is handled. A fresh loading instance lets the
        // identity check below tell whether another load replaced it.
        val previousMethodsState = shippingMethodsState.value
        val loadingMethodsState = UiState<List<ShippingMethod>>(isLoading = true)
        shippingMethodsState.value = loadingMethodsState
        screenState = UiState(isLoading = true)
        // The current canContinue value is passed with the code.
        val response = checkoutRepository.applyPromotionCode(code, canContinue.value)
        validateShippingMethod(response)
        validateAddress(response)
        // Methods a load set meanwhile are newer and stay.
        if (shippingMethodsState.value === loadingMethodsState) {
            shippingMethodsState.value = previousMethodsState
        }
    }

    /**
     * A response without selectedAddress writes only an error state, which is empty when the error
     * is null, and leaves isAddressValid unchanged.
     */
    suspend fun validateAddress(response: AppResult<Checkout>) {
        val address = response.data?.selectedAddress
        if (address == null) {
            addressState.value = UiState(error = response.error)
        } else {
            isAddressValid.value = address.isAddressComplete()
            addressState.value = UiState(address)
        }
    }

    /**
     * Same pattern on shippingAddress, but it writes screenState and isPromotionValid.
     */
    suspend fun validateShippingMethod(response: AppResult<Checkout>) {
        val shippingAddress = response.data?.shippingAddress
        if (shippingAddress == null) {
            screenState = UiState(error = response.error)
        } else {
            isPromotionValid.value = shippingAddress.isAddressComplete()
            screenState = UiState(shippingAddress)
        }
    }

    fun saveAddress(address: String, city: String?) {
        // Returns before the update finishes; callers observe addressState and
        // shippingMethodsState for the outcome.
        viewModelScope.launch { updateShippingAddress(address) }
    }

    fun selectAddress(address: ShippingMethod) {
        // Re-selecting the current id sends no second request.
        if (selectedAddressId.value == address.id) return
        selectedAddressId.value = address.id
        viewModelScope.launch { applyPromotionCode(address.id) }
    }

    companion object {
        /** Checks each address field against its maximum length and, where one applies, its pattern. */
        @JvmStatic
        fun Address.isAddressComplete(): Boolean {
            val pattern: Regex? = InputPatterns.TEXT
            // Copied to a local so the null check holds for the inline street-number rule below.
            // Null or empty passes; an 11-character number fails; otherwise pattern.c must also
            // accept it when the pattern exists.
            val streetNumber = number
            // Every check is evaluated into the list before all combines them, and any false makes
            // the address incomplete.
            return listOf(
                isValidField(name, 100, pattern),
                isValidField(firstName, 50, InputPatterns.NAME),
                isValidField(lastName, 50, InputPatterns.NAME),
                isValidField(street, 60, pattern),
                isValidField(postalCode, 10, PostalCodePatterns.POSTAL_CODE),
                streetNumber == null || streetNumber.isEmpty() ||
                    (streetNumber.length <= 10 && (pattern == null || pattern.c(streetNumber))),
                isValidField(complement, 50, pattern),
                isValidField(reference, 50, null),
            ).all { it }
        }
    }
}
