/*
 * Keeps the default address in a Compose state for the UI. Construction starts a load in the view
 * model's coroutine scope. Deleting an address calls the repository and then reloads, so the state
 * ends with the latest fetch.
 */
package app.address

import address.AddressRepository
import androidx.compose.runtime.MutableState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.scroll.UiState
import kotlinx.coroutines.launch
import shop.model.Address
import unnamed.ComposeSupport

open class AddressViewModel(
    private val addressRepository: AddressRepository
) : ViewModel() {

    val addressState: MutableState<UiState> = ComposeSupport.wrapInState(null, null, false, 7)

    init {
        viewModelScope.launch {
            observeAddresses()
        }
    }

    /**
     * Public so callers can refresh. Each call replaces the whole state with the fetched data and
     * error, so data from an earlier load is not kept.
     */
    suspend fun observeAddresses() {
        // Mark the current state as loading before the repository call
        addressState.value = ComposeSupport.copyState(addressState.value, null, null, true, 3)
        val result = addressRepository.fetchDefaultAddress()
        addressState.value = UiState(result.data, result.error)
    }

    fun deleteAddress(addressToDelete: Address) {
        val addressId = addressToDelete.id
        if (!addressId.isNullOrEmpty()) {
            viewModelScope.launch {
                addressRepository.deleteAddress(addressId)
                // The list shows the addresses left.
                observeAddresses()
            }
        }
    }
}
