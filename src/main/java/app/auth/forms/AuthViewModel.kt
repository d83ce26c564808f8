package app.auth.forms

import androidx.compose.runtime.MutableState
import androidx.lifecycle.ViewModel
import auth2.AuthRepository2
import unnamed.wrapInState

class AuthViewModel(val repository: AuthRepository2) : ViewModel() {

    /**
     * Untyped state holder, so readers must cast to whatever value is stored.
     */
    val uiState: MutableState<Any?> = wrapInState()
}
