/*
 * Reuses the address-list view model, so addresses load on creation, and adds a selected basket
 * address, null until chosen, plus an items state.
 */
package latam.valnodor.modules.basket

import addressdata.AddressRepository
import androidx.compose.runtime.mutableStateOf
import latam.valnodor.modules.address.MyAddressesScreenViewModel
import uistate.AddressUiState

class SelectAddressScreenViewModel(
    addressRepository: AddressRepository
): MyAddressesScreenViewModel(addressRepository) {
    val selectedItem = mutableStateOf<BasketAddress?>(null)
    val itemsState = mutableStateOf(AddressUiState())
}
