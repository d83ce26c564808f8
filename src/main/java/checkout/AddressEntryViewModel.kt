package checkout

import address.AddressRepository
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.address.AddressViewModel
import shop.model.Address
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import unnamed.ComposeSupport

class AddressEntryViewModel(addressRepository: AddressRepository) : AddressViewModel(addressRepository) {
    var loadJob: Job? = null
    /**
     * Starts as null until an address is selected.
     */
    val selectedAddress: MutableState<Address?> = mutableStateOf(null)
    val addressFormState = ComposeSupport.wrapInState<Any?>()

    /**
     * The addresses read again, then [preselectedAddressId]'s picked when the list has it (an
     * unknown id leaves the selection as it is); a new load replaces one still running.
     */
    fun loadAddresses(preselectedAddressId: String?) {
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            observeAddresses()
            if (selectedAddress.value?.id != preselectedAddressId) {
                @Suppress("UNCHECKED_CAST")
                (addressState.value.data as List<Address>?)?.firstOrNull { it.id == preselectedAddressId }?.let { selectedAddress.value = it }
            }
        }
    }

    fun handleSelectedAddressChange(address: Address) {
        selectedAddress.value = address
    }

    /** The address goes, and with it the selection when it was the one picked. */
    fun handleDeleteAddress(address: Address) {
        if (selectedAddress.value?.id == address.id) selectedAddress.value = null
        deleteAddress(address)
    }
}
