package latam.valnodor.modules.account

import account.AccountRepository
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import authentication.AuthenticationRepository
import authentication.RegistrationRepository
import features.AppFeaturesUseCase
import forms.ChangePasswordForm
import kotlinx.coroutines.launch
import ui.AddressUiState

class ChangePasswordScreenViewModel(
    val repository: AccountRepository,
    val registrationRepository: RegistrationRepository,
    authenticationRepository: AuthenticationRepository,
    val appFeaturesUseCase: AppFeaturesUseCase
) : ViewModel() {
    /**
     * Reassignable so the screen can swap in a new form state.
     */
    var formState: AddressUiState by mutableStateOf(AddressUiState())

    val errorState: AddressUiState by mutableStateOf(AddressUiState())

    val isSubmitting = mutableStateOf(false)

    /**
     * Read once at construction and does not follow later authentication changes.
     */
    val isAuthenticated = mutableStateOf(authenticationRepository.isAuthenticated())

    val emailState = mutableStateOf("")

    fun submitPasswordChange(
        form: ChangePasswordForm,
        currentPassword: String,
        newPassword: String
    ) {
        // isSubmitting is true while changePassword runs and goes back to false once it returns.
        // The form and both passwords are passed through unchanged.
        viewModelScope.launch {
            isSubmitting.value = true
            repository.changePassword(form, currentPassword, newPassword)
            isSubmitting.value = false
        }
    }
}
