/*
 * Holds one Compose state for the forgot-password screen, starting from a default AddressUiState,
 * next to an authentication repository.
 */
package latam.valnodor.modules.authentication

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import authdata.AuthenticationRepository
import uistate.AddressUiState

class ForgotPasswordScreenViewModel(
    val repository: AuthenticationRepository
) : ViewModel() {
    val forgotPasswordState = mutableStateOf(AddressUiState())
}
