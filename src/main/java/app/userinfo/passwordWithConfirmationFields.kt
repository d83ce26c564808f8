/*
 * Lays out a password field and its confirmation field in one column. The password rules appear
 * under the first field while the password is not strong. An error appears under the second field
 * while the confirmation has focus and doesn't match.
 */
package app.userinfo

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import app.auth.forms.PasswordRules
import app.auth.forms.isStrong
import app.password.PasswordWithConfirmationState
import app.ui.form.FormField
import app.ui.form.PasswordInput
import app.ui.text.ErrorText
import latam.valnodor.R

/**
 * A new password and its confirmation: the policy's rules listed until the password follows them,
 * and a message while the confirmation, once touched, differs.
 */
@Composable
fun passwordWithConfirmationFields(
    state: PasswordWithConfirmationState,
    passwordLabel: String,
    confirmPasswordLabel: String,
    modifier: Modifier = Modifier,
) {
    Column(modifier) {
        FormField(state = state.password, modifier = Modifier.testTag("registration_password"), label = passwordLabel) {
            PasswordInput(field = it)
        }
        // The check reads the current password text on each composition, and the rule list shows
        // only while isStrong returns false for it.
        if (!isStrong(state.password.text)) PasswordRules()
        FormField(state = state.confirmation, modifier = Modifier.testTag("registration_confirmation"), label = confirmPasswordLabel) {
            PasswordInput(field = it)
        }
        // The mismatch message depends on focus, so it disappears once the confirmation field
        // loses focus, even if the two texts still differ.
        if (state.confirmation.isFocused && !state.matches) {
            ErrorText(stringResource(R.string.validator_password_confirmation_error_message))
        }
    }
}
