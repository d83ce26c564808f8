package app.address

import address.AddressRepository
import androidx.compose.runtime.MutableState as MutableState2
import app.scroll.UiState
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
}
