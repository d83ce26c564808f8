/*
 * Holds a form state and an address state for adding an address, both defaulted, on top of the
 * shared address-form state.
 */
package latam.valnodor.modules.address

import addressdata.AddressRepository
import androidx.compose.runtime.mutableStateOf
import uistate.AddressUiState

class AddAddressScreenViewModel(
    addressRepository: AddressRepository
) : AddressFormViewModel(addressRepository) {
    val formState = mutableStateOf(AddressUiState())
    val addressState = mutableStateOf(AddressUiState())

    fun currentAddressState(): AddressUiState = addressState.value
}
