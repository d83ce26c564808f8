package app.account

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account2.AccountRepository
import app.scroll.UiState
import auth2.AuthRepository
import auth2.AuthRepository2
import kotlinx.coroutines.launch
import shop.model.ChangePasswordParams
import shop.model.User
import shop.model.UserUpdate

/**
 * The account menu's state (account_screen, my_account_screen): the signed-in user from the
 * session store, the session's loading flag, and log-out. Menu actions go through [navigate].
 */
class AccountViewModel(
    private val authenticationLocalDataSource: AuthRepository,
    private val authRepository: AuthRepository2,
) : ViewModel() {
    val user: MutableState<User?> = mutableStateOf(authenticationLocalDataSource.authStateFlow.value?.user)
    val isLoading: MutableState<Boolean> = mutableStateOf(false)

    /** The settings row is always shown. */
    val showSettings = true

    init {
        viewModelScope.launch {
            authenticationLocalDataSource.authStateFlow.collect { user.value = it?.user }
        }
    }

    fun navigate(destination: () -> Unit) = destination()

    /** Clears the stored session (and the tracker's user id). */
    fun logout() {
        viewModelScope.launch {
            isLoading.value = true
            authRepository.clearSession()
            isLoading.value = false
        }
    }
}

/**
 * My data and change password (my_account_user_info_screen, basket_user_info_screen,
 * change_password_screen): the profile from [AccountRepository], its update, the password change
 * and the account's deletion, each with a UiState the screen shows.
 */
class MyAccountViewModel(private val accountRepository: AccountRepository) : ViewModel() {
    val userState = accountRepository.userState
    val updateState: MutableState<UiState> = mutableStateOf(UiState())
    val changePasswordState: MutableState<UiState> = mutableStateOf(UiState())
    val deleteState: MutableState<UiState> = mutableStateOf(UiState())

    /** Deletes the customer (DELETE customers/{id}), then clears the session. */
    fun deleteAccount() {
        viewModelScope.launch {
            deleteState.value = UiState(loading = true)
            val result = accountRepository.deleteAccount()
            deleteState.value = UiState(if (result.error == null) true else null, result.error)
        }
    }

    fun updateUser(changed: UserUpdate) {
        val user = userState.value ?: return
        viewModelScope.launch {
            updateState.value = UiState(loading = true)
            val result = accountRepository.updateCustomer(user.id, changed, "")
            updateState.value = UiState(result.data, result.error)
        }
    }

    fun onUpdatePasswordTap(current: String, new: String) {
        viewModelScope.launch {
            changePasswordState.value = UiState(loading = true)
            val result = accountRepository.refreshAccount(ChangePasswordParams(current, new), "", "")
            changePasswordState.value = UiState(result.data, result.error)
        }
    }
}
