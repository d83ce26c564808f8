package app.address

import address.AddressRepository
import androidx.compose.runtime.MutableState as MutableState2
import androidx.lifecycle.viewModelScope
import app.scroll.UiState
import kotlinx.coroutines.launch
import shop.model.Address
import shop.model.SearchedAddress
import unnamed.ComposeSupport as StateFactory

class AddAddressViewModel(
    addressRepository: AddressRepository
) : AddressFormViewModel(addressRepository) {

    val addressState: MutableState2<UiState?> = StateFactory.create(null, null, false, 7)
    val savedAddressState: MutableState2<UiState?> = StateFactory.create(null, null, false, 7)

    /**
     * Null until a value has been set in savedAddressState.
     */
    fun savedAddress(): UiState? {
        return savedAddressState.value as UiState?
    }

    /** The postal-code lookup's answer (state, city and neighbourhoods), or its error. */
    val postalCodeState: MutableState2<UiState?> = StateFactory.create(null, null, false, 7)

    /** The address being edited: found among the customer's addresses by its id. */
    fun loadAddress(addressId: String) {
        viewModelScope.launch {
            addressState.value = UiState(loading = true)
            val result = repository.fetchDefaultAddress()
            val address = (result.data as List<*>?)?.filterIsInstance<Address>()?.firstOrNull { it.id == addressId }
            addressState.value = UiState(address, result.error)
        }
    }

    /** Looks the postal code up (the task the postal-code field's change launches); a code not found is kept in searchText. */
    fun searchPostalCode(postalCode: String) {
        viewModelScope.launch {
            postalCodeState.value = UiState(loading = true)
            val result = repository.findAddressByPostalCode(postalCode)
            postalCodeState.value = UiState(result.data as SearchedAddress?, result.error)
            // The screen tells of a code not found through searchText (its message effect clears it).
            if (result.error != null) searchText.value = postalCode
        }
    }

    /** Saves a new address, or updates the one with [addressId]. */
    fun submit(address: Address, addressId: String?) {
        viewModelScope.launch {
            isSubmitting.value = true
            val result = if (addressId == null) repository.saveAddress(address) else repository.updateAddress(addressId, address)
            savedAddressState.value = UiState(result.data, result.error)
            isSubmitting.value = false
        }
    }
}
