package addresses

import app.scroll.UiState
import shop.model.Address

/** The addresses screen's state: the UiState whose data is the customer's addresses. */
typealias AddressesState = UiState

val AddressesState.addresses: List<Address>
    get() = (data as List<*>?)?.filterIsInstance<Address>() ?: emptyList()
