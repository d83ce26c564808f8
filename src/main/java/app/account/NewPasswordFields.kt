/*
 * Draws the change-password pair: the new password through the kit's FormField, then a labelled
 * plain text field for the confirmation, then an optional error line. The confirmation text lives
 * in formField.confirmation, and edits to it go through FormFieldCallback kind 0. The mismatch
 * error also needs showConfirmationError to be true, so it stays hidden until something sets that
 * flag.
 */
package app.account

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.PasswordVisualTransformation
import app.ui.form.FormField
import app.ui.form.PasswordInput
import app.ui.spacing.VerticalSpacer
import app.ui.text.ErrorText
import app.ui.text.LabelText
import latam.valnodor.R
import app.formfield.PasswordConfirmationState as NewPasswordState

/**
 * The new password ([label]) and its confirmation ([errorLabel]); once the confirmation's error is
 * shown, a confirmation that differs from the password says so. The keyboard options and actions
 * are the confirmation's. Written from its caller.
 */
@Composable
internal fun NewPasswordFields(
    formField: NewPasswordState,
    label: String,
    errorLabel: String,
    gmKeyboardOptions: KeyboardOptions,
    gmKeyboardActions: KeyboardActions,
) {
    FormField(state = formField.field, modifier = Modifier.testTag("change_password_new"), label = label) {
        // The lambda's argument is the field state that FormField hands in.
        PasswordInput(field = it)
    }
    VerticalSpacer()
    LabelText(errorLabel)
    // The caller's keyboard options and actions reach only this field; the new-password input
    // keeps PasswordInput's own.
    OutlinedTextField(
        value = formField.confirmation.value,
        onValueChange = FormFieldCallback(0, formField)::invoke,
        modifier = Modifier.fillMaxWidth().testTag("change_password_confirmation"),
        singleLine = true,
        visualTransformation = PasswordVisualTransformation(),
        keyboardOptions = gmKeyboardOptions,
        keyboardActions = gmKeyboardActions,
    )
    // This is an exact string comparison. With "abc1" and "abc" the error shows only while the
    // flag is true, and equal values hide it even when the flag is set.
    if (formField.showConfirmationError.value && formField.confirmation.value != formField.field.text) {
        ErrorText(stringResource(R.string.validator_password_confirmation_error_message))
    }
}
