package app.address

import address.AddressRepository
import androidx.lifecycle.ViewModel
import androidx.compose.runtime.mutableStateOf

open class AddressFormViewModel(
    val repository: AddressRepository
) : ViewModel() {

    /**
     * Null means no address is selected, which is the starting value.
     */
    val selectedAddressId = mutableStateOf<String?>(null)

    val isSubmitting = mutableStateOf(false)

    /** The current search query text. */
    val searchText = mutableStateOf("")

    /** Drives the changed-fields message effect. */
    val showChangedFields = mutableStateOf(false)
}
