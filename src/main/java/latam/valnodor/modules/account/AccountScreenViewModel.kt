package latam.valnodor.modules.account

import analytics.AnalyticsService
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import authentication.AuthenticationLocalDataSource
import authentication.AuthenticationRepository
import authentication.SocialAuthenticationDataSource
import kotlinx.coroutines.launch
import latam.valnodor.modules.authentication.AuthenticationViewModel
import logout.LogoutUseCase
import loyalty.LoyaltyRepository
import services.GetServicesUrlUseCase
import usecases.SocialLoginUseCase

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
     * True only while the latest login event is LOGIN. Null and every other event read as false.
     * It recomputes whenever loginState changes.
     */
    val isLogin: State<Boolean> = derivedStateOf {
        loginState.value == LoginEvent.LOGIN
    }

    val logoutState: MutableState<LogoutEvent?> = mutableStateOf(null)

    /**
     * Each flow is collected in its own coroutine because collect suspends for as long as its flow
     * runs, so one loop would never reach the other. Both stop when the view model is cleared.
     */
    init {
        viewModelScope.launch {
            authenticationLocalDataSource.loginEvent.collect {
                loginState.value = it
            }
        }

        viewModelScope.launch {
            logoutUseCase.logoutEvent.collect { event ->
                logoutState.value = event
            }
        }
    }
}
