package app.account

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account2.AccountRepository
import app.scroll.UiState
import auth2.AuthRepository
import auth2.AuthRepository2
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.analytics2.AnalyticsTracker
import app.auth.forms.SocialLoginViewModel
import app.membership.MembershipStateHolder
import app.snackbar.SnackbarController
import appsettings.SettingsRepository
import auth.sync.AuthSyncUseCase
import auth2.SessionHolder
import links.openExternalUrl
import shop.model.AppResult
import shop.model.AppSettings
import shop.model.SocialUser
import shop.model.ErrorCode
import shop.model.ChangePasswordParams
import shop.model.User
import shop.model.UserUpdate

/**
 * The account menu's state (account_screen, my_account_screen): the signed-in user from the
 * session store, the loyalty level, log-out, and the social log-in of the signed-out menu
 * (SocialLoginViewModel's). Menu actions go through [navigate].
 */
class AccountViewModel(
    private val authenticationLocalDataSource: AuthRepository,
    private val authRepository: AuthRepository2,
    socialAuthenticationLocalDataSource: SessionHolder,
    override val loginUseCase: AuthSyncUseCase,
    analyticsService: AnalyticsTracker?,
    private val membershipStateHolder: MembershipStateHolder?,
    private val settingsRepository: SettingsRepository?,
) : SocialLoginViewModel(socialAuthenticationLocalDataSource, authRepository, loginUseCase, analyticsService) {
    val user: MutableState<User?> = mutableStateOf(authenticationLocalDataSource.authStateFlow.value?.user)

    /** The line under the signed-in user's name: the account's e-mail. */
    val accountDescription: State<String?> = derivedStateOf { user.value?.email }

    /** The signed-in customer's loyalty level, as MembershipStateHolder last loaded it. */
    val loyaltyState: State<UiState> = derivedStateOf {
        val state = membershipStateHolder?.state?.value ?: AppResult()
        UiState(state.data, state.error, state.loading)
    }

    /** Social log-in and log-out in progress. */
    val sessionState: MutableState<UiState> get() = uiState
    val facebookLoginState: MutableState<Any?> get() = facebookState
    val launchFacebookLogin: MutableState<Boolean> get() = facebookLoginRequested
    val socialRegistration: MutableState<SocialUser?> get() = socialUser

    /** The settings row is always shown. */
    val showSettings = true

    init {
        viewModelScope.launch {
            authenticationLocalDataSource.authStateFlow.collect { user.value = it?.user }
        }
    }

    fun navigate(destination: () -> Unit) = destination()

    /** Back on the screen: the loyalty level is refreshed when it is stale. */
    fun onResume() {
        if (user.value != null) membershipStateHolder?.ensureRefreshing()
    }

    fun onFacebookClick() = onFacebookLoginClick()

    /** Facebook gave no e-mail: the user is told once. */
    fun handleFacebookLogin(snackbar: SnackbarController, missingEmailMessage: String) {
        if (facebookState.value == null) return
        facebookState.value = null
        snackbar.showError(missingEmailMessage)
    }

    /** A social user who is no customer yet goes on to the registration, once. */
    fun handleSocialRegistration(onRedirect: (SocialUser) -> Unit) {
        val social = socialUser.value ?: return
        socialUser.value = null
        onRedirect(social)
    }

    /** Google's sign-in answer: a social user logs in; an error is shown as the session's. */
    fun onGoogleResponse(result: AppResult) {
        val social = result.data as? SocialUser
        if (social != null) onSocialUser(social) else uiState.value = UiState(error = result.error)
    }

    /** The customer-service page (the settings' services URL), opened outside the app. */
    fun openContact(context: Context, snackbar: SnackbarController) {
        viewModelScope.launch {
            val url = (withContext(Dispatchers.IO) { settingsRepository?.getSettings() }?.data as AppSettings?)?.servicesUrl
            if (url != null) openExternalUrl(context, url) { snackbar.showError(it) }
        }
    }

    /** Clears the stored session (and the tracker's user id). */
    fun logout() {
        viewModelScope.launch {
            uiState.value = UiState(loading = true)
            authRepository.clearSession()
            uiState.value = UiState()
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

    /**
     * The change's verification step (ChangePasswordScreen's sheet). No API of the app or the
     * stub sends a code, so the sheet isn't opened and the change goes out without one; a code
     * typed in the sheet goes with the change as its x-otp-code.
     */
    var twoFactorState: UiState by mutableStateOf(UiState())
        private set
    val showTwoFactorSheet: MutableState<Boolean> = mutableStateOf(false)

    val user: User? get() = userState.value

    fun onUpdatePasswordTap(form: PasswordChangeForm) = changePassword(form, null)

    fun onSubmit2FA(code: String, form: PasswordChangeForm) = changePassword(form, code)

    fun onCancelTwoFactor() {
        showTwoFactorSheet.value = false
        twoFactorState = UiState()
    }

    private fun changePassword(form: PasswordChangeForm, code: String?) {
        val params = ChangePasswordParams(form.currentPassword.text, form.newPassword.field.text)
        viewModelScope.launch {
            changePasswordState.value = UiState(loading = true)
            val result = accountRepository.refreshAccount(params, code ?: "", if (code != null) user?.email.orEmpty() else "")
            changePasswordState.value = UiState(if (result.error == null) true else null, result.error)
        }
    }

    /** The change's answer: done, or the session lost (log in again); another error is shown and the form stays. */
    fun onChangePasswordResult(onSuccess: () -> Unit, onReloginError: () -> Unit) {
        val state = changePasswordState.value
        when {
            state.error?.type == ErrorCode.ReloginError -> onReloginError()
            state.error != null -> {
                twoFactorState = UiState(error = state.error)
                changePasswordState.value = UiState()
            }
            state.data == true -> onSuccess()
        }
    }
}

/** The change-password screen's name for the view model of my account (the latam twin's 2FA change is its onSubmit2FA). */
typealias AccountScreenViewModel = MyAccountViewModel

/** The settings section's name for the account settings' view model. */
typealias SettingsViewModel = AccountSettingsViewModel
