/*
 * Passes its first four collaborators straight to the authentication base view model and keeps an
 * extra social log-in use case of its own as loginUseCase.
 */
package latam.valnodor.modules.authentication

import analytics.AnalyticsService
import authdata.AuthenticationRepository
import authdata.SocialAuthenticationDataSource
import login.SocialLoginUseCase

class LoginScreenViewModel(
    socialAuthenticationLocalDataSource: SocialAuthenticationDataSource,
    authenticationRepository: AuthenticationRepository,
    socialLoginUseCase: SocialLoginUseCase,
    analyticsService: AnalyticsService,
    val loginUseCase: SocialLoginUseCase
): AuthenticationViewModel(
    socialAuthenticationLocalDataSource,
    authenticationRepository,
    socialLoginUseCase,
    analyticsService
)
