package checkout

import address.AddressRepository
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.address.AddressViewModel
import shop.model.Address
import wn.d2_2

class AddressEntryViewModel(addressRepository: AddressRepository) : AddressViewModel(addressRepository) {
    var loadJob: d2_2? = null
    /**
     * Starts as null until an address is selected.
     */
    val selectedAddress: MutableState<Address?> = mutableStateOf(null)
    val addressFormState = ComposeSupport.wrapInState()
}
