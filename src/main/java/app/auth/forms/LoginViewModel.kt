package app.auth.forms

import app.analytics2.AnalyticsTracker
import auth.sync.AuthSyncUseCase
import auth2.AuthRepository2
import auth2.SessionHolder

/**
 * loginUseCase and socialLoginUseCase share the AuthSyncUseCase type, so swapping the arguments
 * still compiles.
 */
class LoginViewModel(
    socialAuthenticationLocalDataSource: SessionHolder, authenticationRepository: AuthRepository2,
    socialLoginUseCase: AuthSyncUseCase, analyticsService: AnalyticsTracker,
    override val loginUseCase: AuthSyncUseCase
) :
    SocialLoginViewModel(
        socialAuthenticationLocalDataSource, authenticationRepository, socialLoginUseCase,
        analyticsService
    )
