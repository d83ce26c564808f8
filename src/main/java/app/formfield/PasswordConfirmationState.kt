package app.formfield

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/**
 * A new password: its [field] (with the password rules as validators) and the confirmation typed
 * under it ([confirmation], which the field callbacks set as [text]), and whether the
 * confirmation's mismatch is shown ([showConfirmationError], set as [isTouched] once the
 * confirmation loses focus). Written from its callers (AccountComposables names it
 * passwords.NewPasswordState; FormFieldCallback and PasswordChangeForm by this name).
 */
class PasswordConfirmationState(val field: FormFieldState) {
    val confirmation: MutableState<String> = mutableStateOf("")
    val showConfirmationError: MutableState<Boolean> = mutableStateOf(false)
    var text: String by confirmation
    var isTouched: Boolean by showConfirmationError
}
