/*
 * Keeps an address list state. It loads the list through loadAddresses when created and sends
 * deletions through deleteAddressRequest, and both calls act on this view model.
 */
package latam.valnodor.modules.address

import addressactions.deleteAddressRequest
import addressactions.loadAddresses
import addressdata.AddressRepository
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import model.Address
import uistate.AddressUiState

open class MyAddressesScreenViewModel(
    val addressRepository: AddressRepository
): ViewModel() {
    val addressesState = mutableStateOf(AddressUiState())

    init {
        viewModelScope.launch { loadAddresses(this@MyAddressesScreenViewModel) }
    }

    fun deleteAddress(addressToDelete: Address) {
        // An address with a null or empty id returns here, so no delete coroutine is launched.
        val addressId = addressToDelete.id.takeIf { !it.isNullOrEmpty() } ?: return
        viewModelScope.launch { deleteAddressRequest(this@MyAddressesScreenViewModel, addressId) }
    }
}
