package app.address

import address.AddressRepository
import androidx.lifecycle.ViewModel
import app.compose.ComposeUtils

open class AddressFormViewModel(
    val repository: AddressRepository
) : ViewModel() {

    /**
     * Null means no address is selected, which is the starting value.
     */
    val selectedAddressId = ComposeUtils.mutableStateOf<String?>(null)

    val isSubmitting = ComposeUtils.mutableStateOf(false)

    /** The current search query text. */
    val searchText = ComposeUtils.mutableStateOf("")

    /** Drives the changed-fields message effect. */
    val showChangedFields = ComposeUtils.mutableStateOf(false)
}
