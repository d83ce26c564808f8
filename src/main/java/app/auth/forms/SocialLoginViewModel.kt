package app.auth.forms

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics2.AnalyticsEvent
import app.analytics2.AnalyticsEvent2
import app.analytics2.AnalyticsTracker
import app.analytics2.LoginErrorEventParams
import app.analytics2.LoginEventParams
import app.analytics2.LoginMethod
import app.scroll.UiState
import auth.sync.AuthSyncUseCase
import auth2.AuthRepository2
import auth2.SessionHolder
import kotlinx.coroutines.launch
import shop.model.AppResult
import shop.model.SocialUser
import shop.model.UserCredentials

/**
 * The log-in screen's state and actions (the base of LoginViewModel): e-mail log-in through the
 * subclass's loginUseCase, social log-in (Facebook, Google) through socialLoginUseCase. A social
 * user the backend doesn't know is kept in the session holder and handed to the registration.
 */
abstract class SocialLoginViewModel(
    private val socialAuthenticationLocalDataSource: SessionHolder,
    private val authenticationRepository: AuthRepository2,
    private val socialLoginUseCase: AuthSyncUseCase,
    private val analyticsService: AnalyticsTracker?
) : ViewModel() {

    abstract val loginUseCase: AuthSyncUseCase

    /** data: the logged-in user; error: the backend's error. */
    val uiState: MutableState<UiState> = mutableStateOf(UiState())
    val facebookLoginRequested: MutableState<Boolean> = mutableStateOf(false)
    /** Set when Facebook answers without an e-mail. */
    val facebookState: MutableState<Any?> = mutableStateOf(null)
    val socialUser: MutableState<SocialUser?> = mutableStateOf(null)

    fun onLoginClick(form: LoginFormState) {
        val credentials = UserCredentials(form.username.text.trim(), form.password.text)
        uiState.value = uiState.value.copy(loading = true)
        viewModelScope.launch {
            val result = loginUseCase(credentials)
            onResult(result, LoginMethod.EMAIL)
        }
    }

    /** A change of the form clears the last error. */
    fun onFormChange(form: LoginFormState) {
        if (uiState.value.error != null) {
            uiState.value = uiState.value.copy(error = null)
        }
    }

    fun onFacebookLoginClick() {
        facebookLoginRequested.value = true
    }

    /** The Facebook SDK's answer: a social user, or null when it gave no e-mail. */
    fun onFacebookResponse(user: SocialUser?) {
        facebookLoginRequested.value = false
        if (user == null) {
            facebookState.value = Any()
            return
        }
        onSocialUser(user)
    }

    fun onSocialUser(user: SocialUser) {
        uiState.value = uiState.value.copy(loading = true)
        viewModelScope.launch {
            val result = socialLoginUseCase.createSessionAndSync(user)
            if (result.data == null && result.error?.type == shop.model.ErrorCode.NotFound) {
                // Not a customer yet: the registration takes over with the social user.
                socialAuthenticationLocalDataSource.state.value = user
                uiState.value = UiState()
                socialUser.value = user
            } else {
                onResult(result, if (user.oAuthProvider == shop.model.SocialLoginProvider.FACEBOOK) LoginMethod.FACEBOOK else LoginMethod.GOOGLE)
            }
        }
    }

    private fun onResult(result: AppResult, method: LoginMethod) {
        if (result.data != null) {
            analyticsService?.track(AnalyticsEvent(AnalyticsEvent2.LOGIN, LoginEventParams(method)))
        } else {
            analyticsService?.track(AnalyticsEvent(AnalyticsEvent2.LOGIN_ERROR, LoginErrorEventParams(result.error?.message.orEmpty())))
        }
        uiState.value = UiState(result.data, result.error)
    }
}
