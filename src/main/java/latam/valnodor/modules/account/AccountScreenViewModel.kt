package latam.valnodor.modules.account

import app.analytics2.AnalyticsTracker as AnalyticsService
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import auth2.AuthRepository as AuthenticationLocalDataSource
import auth2.AuthRepository2 as AuthenticationRepository
import auth2.SessionHolder as SocialAuthenticationDataSource
import auth2.AccountAction as LoginEvent
import auth2.AccountAction as LogoutEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import latam.valnodor.modules.authentication.AuthenticationViewModel
import logout.LogoutUseCase
import app.membership.MembershipStateHolder as LoyaltyRepository
import appsettings.SettingsRepository as GetServicesUrlUseCase
import auth.sync.AuthSyncUseCase as SocialLoginUseCase
import app.scroll.UiState
import app.account.StateEffect
import app.snackbar.SnackbarController
import shop.model.AppResult
import shop.model.AppSettings
import shop.model.SocialUser
import shop.model.User

class AccountScreenViewModel(
    socialAuthenticationLocalDataSource: SocialAuthenticationDataSource,
    authenticationRepository: AuthenticationRepository,
    socialLoginUseCase: SocialLoginUseCase,
    analyticsService: AnalyticsService,
    val authenticationLocalDataSource: AuthenticationLocalDataSource,
    val loyaltyRepository: LoyaltyRepository,
    val logoutUseCase: LogoutUseCase,
    val getServicesUrlUseCase: GetServicesUrlUseCase,
) : AuthenticationViewModel(
    socialAuthenticationLocalDataSource = socialAuthenticationLocalDataSource,
    authenticationRepository = authenticationRepository,
    socialLoginUseCase = socialLoginUseCase,
    analyticsService = analyticsService
) {
    /**
     * Stays null until the first login event arrives.
     */
    val loginState: MutableState<LoginEvent?> = mutableStateOf(null)

    /**
     * True only while the latest login event is a sign-in (SignIn). Null and every other event read as false.
     * It recomputes whenever loginState changes.
     */
    val isLogin: State<Boolean> = derivedStateOf {
        loginState.value == LoginEvent.SignIn
    }

    val logoutState: MutableState<LogoutEvent?> = mutableStateOf(null)

    /**
     * Each flow is collected in its own coroutine because collect suspends for as long as its flow
     * runs, so one loop would never reach the other. Both stop when the view model is cleared.
     */
    init {
        viewModelScope.launch {
            authenticationLocalDataSource.authState.collect {
                loginState.value = it?.type
            }
        }

        viewModelScope.launch {
            logoutUseCase.logoutEvent.collect { event ->
                logoutState.value = event
            }
        }
    }

    // What the account menu and its handlers read that the code's file lacks (written from their
    // calls): the signed-in user, the loyalty level, the services page, the social log-in's turns.

    /** The signed-in user (StateEffect's branch 0 follows the session's events into it). */
    val socialLoginState: MutableState<User?> = mutableStateOf(authenticationLocalDataSource.authStateFlow.value?.user)

    /** What the menu's services row waits for (MyAccountContent shows the row once it is known): the services page. */
    val accountDescription: State<String?> get() = servicesUrlState

    /** The signed-in customer's loyalty level, as the membership holder last loaded it. */
    val loyaltyState: State<UiState> = derivedStateOf {
        val state = loyaltyRepository.state.value
        UiState(state.data, state.error, state.loading)
    }

    /** The settings row is always shown. */
    val showSettings = true

    /** The customer-service page (the settings' services URL); null until the settings are read. */
    val servicesUrlState: MutableState<String?> = mutableStateOf(null)

    init {
        viewModelScope.launch(block = StateEffect(this@AccountScreenViewModel, 0))
        viewModelScope.launch {
            servicesUrlState.value = (withContext(Dispatchers.IO) { getServicesUrlUseCase.getSettings() }.data as AppSettings?)?.servicesUrl
        }
    }

    /** Back on the screen: the loyalty level is refreshed when it is stale. */
    fun onResume() {
        if (socialLoginState.value != null) loyaltyRepository.ensureRefreshing()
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
        if (social != null) onSocialUser(social) else authenticationUiState.value = AppResult(error = result.error)
    }
}
