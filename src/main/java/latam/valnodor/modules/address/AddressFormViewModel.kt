/*
 * Base view model for address forms that keeps the repository plus Compose state for a selected
 * callback, saving and loading flags, and a search query.
 */
package latam.valnodor.modules.address

import addressdata.AddressRepository
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel

open class AddressFormViewModel(
    val repository: AddressRepository
): ViewModel() {
    val selectedAddress = mutableStateOf<FormCallback?>(null)
    val isSaving = mutableStateOf(false)
    val searchQuery = mutableStateOf("")
    val isLoading = mutableStateOf(false)
}
