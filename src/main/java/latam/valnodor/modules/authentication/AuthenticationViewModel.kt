package latam.valnodor.modules.authentication

import app.analytics2.AnalyticsTracker as AnalyticsService
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics2.LoginMethod
import app.auth.forms.loginError
import app.auth.forms.loginSuccess
import auth2.AuthRepository2 as AuthenticationRepository
import auth2.SessionHolder as SocialAuthenticationDataSource
import auth.sync.AuthSyncUseCase as SocialLoginUseCase
import kotlinx.coroutines.launch
import shop.model.AppError
import shop.model.AppResult
import shop.model.ErrorCode
import shop.model.SocialLoginProvider
import shop.model.SocialUser
import app.scroll.UiState as AddressUiState

open class AuthenticationViewModel(
    val socialAuthenticationLocalDataSource: SocialAuthenticationDataSource,
    val authenticationRepository: AuthenticationRepository,
    val socialLoginUseCase: SocialLoginUseCase,
    val analyticsService: AnalyticsService
): ViewModel() {
    val formState: MutableState<AddressUiState> = mutableStateOf(AddressUiState())
    val authenticationUiState: MutableState<AppResult> = mutableStateOf(AppResult())
    val rememberMeState: MutableState<Boolean> = mutableStateOf(false)
    val isLoadingState: MutableState<Boolean> = mutableStateOf(false)
    val errorState: MutableState<AppError?> = mutableStateOf(null)

    fun setFormState(state: AddressUiState) {
        formState.value = state
    }

    // What the log-in screens call that the code's file lacks (written from their calls).

    val facebookLoginRequested: MutableState<Boolean> = mutableStateOf(false)
    /** Set when Facebook answers without an e-mail. */
    val facebookState: MutableState<Any?> = mutableStateOf(null)
    /** A social user the backend doesn't know yet, for the registration. */
    val socialUser: MutableState<SocialUser?> = mutableStateOf(null)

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

    /** A social log-in: the session, or, for a user who is no customer yet, the registration with it. */
    fun onSocialUser(user: SocialUser) {
        authenticationUiState.value = authenticationUiState.value.copy(loading = true)
        viewModelScope.launch {
            val result = socialLoginUseCase.createSessionAndSync(user)
            if (result.data == null && result.error?.type == ErrorCode.NotFound) {
                socialAuthenticationLocalDataSource.state.value = user
                authenticationUiState.value = AppResult()
                socialUser.value = user
            } else {
                onResult(result, if (user.oAuthProvider == SocialLoginProvider.FACEBOOK) LoginMethod.FACEBOOK else LoginMethod.GOOGLE)
            }
        }
    }

    /** A log-in's answer, tracked as the log-in or its error. */
    protected fun onResult(result: AppResult, method: LoginMethod) {
        analyticsService.track(if (result.data != null) loginSuccess(method) else loginError(result.error?.message.orEmpty()))
        authenticationUiState.value = AppResult(result.data, result.error)
    }
}
