/*
 * Sends a password-reset request for an e-mail address and reports progress and outcome through
 * one observable state the screen reads, replacing it first with a loading value and then with the
 * result.
 */
package app.auth.forms

import androidx.compose.runtime.MutableState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.scroll.UiState
import auth2.AuthRepository2
import kotlinx.coroutines.launch
import unnamed.wrapInState

class AuthViewModel(val repository: AuthRepository2) : ViewModel() {

    val uiState: MutableState<Any?> = wrapInState()

    /** Sends the password-reset e-mail to [email]; uiState carries the answer. */
    fun onRecoverPassword(email: String) {
        // Set before the coroutine starts so the screen shows loading for as long as the request
        // runs.
        uiState.value = UiState(loading = true)
        viewModelScope.launch {
            val result = repository.resetPassword(email.trim())
            uiState.value = UiState(result.data, result.error)
        }
    }
}
