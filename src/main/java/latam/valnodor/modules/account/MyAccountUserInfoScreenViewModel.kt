/*
 * Drives the user-info screen. It reads the current user from the account repository, sends
 * profile updates through the update use case and deletes the account through the repository. Each
 * action runs in the view model's scope and reports loading, then its result, in its own Compose
 * state, updateState or deleteState, which the screen reads. isSubmitting is raised only around
 * the update.
 */
package latam.valnodor.modules.account

import app.account2.AccountRepository
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import auth2.AuthRepository2 as AuthenticationRepository
import auth2.RegistrationRepository
import app.settings.SettingsItemsProvider as AppFeaturesUseCase
import shop.model.UserUpdate as UserInfoForm
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import app.scroll.UiState as AddressUiState
import usecases.UpdateUserUseCase
import shop.model.User as UserInfo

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
     * This is the repository's own flow, so submitUserInfo sees the latest e-mail without
     * collecting it.
     */
    val currentUser: StateFlow<UserInfo?> = accountRepository.userState

    /** The update's answer, which the screen shows (written: the code's file keeps none). */
    val updateState: MutableState<AddressUiState> = mutableStateOf(AddressUiState())

    /** The account's deletion and its answer (written from the screen's delete button). */
    val deleteState: MutableState<AddressUiState> = mutableStateOf(AddressUiState())

    fun submitUserInfo(
        userInfo: UserInfoForm,
        currentPassword: String
    ) {
        // With no signed-in user there is no e-mail to send, so the update is dropped and no state
        // changes.
        val currentEmail = currentUser.value?.email ?: return

        viewModelScope.launch {
            isSubmitting.value = true
            updateState.value = AddressUiState(loading = true)
            val result = updateUserUseCase(userInfo, currentEmail, currentPassword)
            // Data and error are taken exactly as the use case returned them.
            updateState.value = AddressUiState(result.data, result.error)
            isSubmitting.value = false
        }
    }

    /** Deletes the customer (DELETE customers/{id}), then clears the session. */
    fun deleteAccount() {
        viewModelScope.launch {
            deleteState.value = AddressUiState(loading = true)
            val result = accountRepository.deleteAccount()
            // The data is true only when no error came back; when there is an error, the data
            // stays null.
            deleteState.value = AddressUiState(if (result.error == null) true else null, result.error)
        }
    }
}
