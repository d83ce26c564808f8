package latam.valnodor.modules.account

import app.account2.AccountRepository
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import auth2.AuthRepository2 as AuthenticationRepository
import auth2.RegistrationRepository
import app.settings.SettingsItemsProvider as AppFeaturesUseCase
import app.account.PasswordChangeForm as ChangePasswordForm
import kotlinx.coroutines.launch
import shop.model.ChangePasswordParams
import shop.model.ErrorCode
import app.scroll.UiState as AddressUiState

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
    val isAuthenticated = mutableStateOf(authenticationRepository.getCustomer() != null)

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
            changePassword(ChangePasswordParams(currentPassword, newPassword), null)
            isSubmitting.value = false
        }
    }

    // What change password's screen reads that the code's file lacks (written from its calls):
    // the change's answer and its verification step.

    /** The change's answer. */
    val changePasswordState: MutableState<AddressUiState> = mutableStateOf(AddressUiState())

    /**
     * The change's verification step (the screen's sheet). No API of the app or the stub sends a
     * code, so the sheet isn't opened and the change goes out without one; a code typed in the
     * sheet goes with the change as its x-otp-code.
     */
    var twoFactorState: AddressUiState by mutableStateOf(AddressUiState())
        private set
    val showTwoFactorSheet: MutableState<Boolean> = mutableStateOf(false)

    init {
        viewModelScope.launch { repository.userState.collect { emailState.value = it?.email.orEmpty() } }
    }

    fun onUpdatePasswordTap(form: ChangePasswordForm) =
        submitPasswordChange(form, form.currentPassword.text, form.newPassword.field.text)

    fun onSubmit2FA(code: String, form: ChangePasswordForm) {
        viewModelScope.launch {
            changePassword(ChangePasswordParams(form.currentPassword.text, form.newPassword.field.text), code)
        }
    }

    fun onCancelTwoFactor() {
        showTwoFactorSheet.value = false
        twoFactorState = AddressUiState()
    }

    private suspend fun changePassword(params: ChangePasswordParams, code: String?) {
        changePasswordState.value = AddressUiState(loading = true)
        val result = repository.refreshAccount(params, code ?: "", if (code != null) emailState.value else "")
        changePasswordState.value = AddressUiState(if (result.error == null) true else null, result.error)
    }

    /** The change's answer: done, or the session lost (log in again); another error is shown and the form stays. */
    fun onChangePasswordResult(onSuccess: () -> Unit, onReloginError: () -> Unit) {
        val state = changePasswordState.value
        when {
            state.error?.type == ErrorCode.ReloginError -> onReloginError()
            state.error != null -> {
                twoFactorState = AddressUiState(error = state.error)
                changePasswordState.value = AddressUiState()
            }
            state.data == true -> onSuccess()
        }
    }
}
