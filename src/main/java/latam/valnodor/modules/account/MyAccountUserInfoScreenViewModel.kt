package latam.valnodor.modules.account

import account.AccountRepository
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import authentication.AuthenticationRepository
import authentication.RegistrationRepository
import features.AppFeaturesUseCase
import forms.UserInfoForm
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import ui.AddressUiState
import usecases.UpdateUserUseCase
import user.UserInfo

class MyAccountUserInfoScreenViewModel(
    val accountRepository: AccountRepository,
    val authenticationRepository: AuthenticationRepository,
    val updateUserUseCase: UpdateUserUseCase,
    val registrationRepository: RegistrationRepository,
    val appFeaturesUseCase: AppFeaturesUseCase
) : ViewModel() {
    val formState = mutableStateOf(AddressUiState())

    val errorState: AddressUiState by mutableStateOf(AddressUiState())

    val isSubmitting = mutableStateOf(false)

    val phoneState = mutableStateOf("")

    val emailState = mutableStateOf(AddressUiState())

    /**
     * This is the repository's own flow, so submitUserInfo reads the latest account email.
     */
    val currentUser: StateFlow<UserInfo?> = accountRepository.accountInfo

    fun submitUserInfo(
        userInfo: UserInfoForm,
        currentPassword: String
    ) {
        // With no known email nothing is submitted. The return happens before isSubmitting is
        // touched.
        val currentEmail = currentUser.value?.email ?: return

        // isSubmitting is true while the update runs and false again once the call returns.
        viewModelScope.launch {
            isSubmitting.value = true
            updateUserUseCase(userInfo, currentEmail, currentPassword)
            isSubmitting.value = false
        }
    }
}
