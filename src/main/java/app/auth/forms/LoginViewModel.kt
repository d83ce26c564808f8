/*
 * Adds e-mail and password login to the social-login view model and reuses its
 * authenticationUiState. A login click builds credentials from the form, sets the state to
 * loading, runs loginUseCase in the view-model scope and passes the result to onResult tagged as
 * an e-mail login. Any later form edit clears a shown error.
 */
package app.auth.forms

import androidx.lifecycle.viewModelScope
import app.analytics2.AnalyticsTracker
import app.analytics2.LoginMethod
import auth.sync.AuthSyncUseCase
import auth2.AuthRepository2
import auth2.SessionHolder
import kotlinx.coroutines.launch
import latam.valnodor.modules.authentication.AuthenticationViewModel as SocialLoginViewModel
import shop.model.UserCredentials

class LoginViewModel(
    socialAuthenticationLocalDataSource: SessionHolder, authenticationRepository: AuthRepository2,
    socialLoginUseCase: AuthSyncUseCase, analyticsService: AnalyticsTracker,
    val loginUseCase: AuthSyncUseCase
) :
    SocialLoginViewModel(
        socialAuthenticationLocalDataSource, authenticationRepository, socialLoginUseCase,
        analyticsService
    ) {

    // The form's actions (written from loginScreen's calls).

    fun onLoginClick(form: LoginFormState) {
        // Only the username is trimmed; the password is kept exactly as typed, spaces included.
        val credentials = UserCredentials(form.username.text.trim(), form.password.text)
        authenticationUiState.value = authenticationUiState.value.copy(loading = true)
        viewModelScope.launch {
            val result = loginUseCase(credentials)
            onResult(result, LoginMethod.EMAIL)
        }
    }

    /** A change of the form clears the last error. */
    fun onFormChange(form: LoginFormState) {
        // The state is rewritten only when there is an error to clear, so ordinary typing does not
        // replace it.
        if (authenticationUiState.value.error != null) {
            authenticationUiState.value = authenticationUiState.value.copy(error = null)
        }
    }
}
