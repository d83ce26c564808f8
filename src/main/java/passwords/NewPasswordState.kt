package passwords

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.formfield.FormFieldState

/**
 * A new password: its [field] (with the password rules as validators), the confirmation typed
 * under it, and whether the confirmation's mismatch is shown. Written from its callers.
 */
class NewPasswordState(val field: FormFieldState) {
    val confirmation: MutableState<String> = mutableStateOf("")
    val showConfirmationError: MutableState<Boolean> = mutableStateOf(false)
}
