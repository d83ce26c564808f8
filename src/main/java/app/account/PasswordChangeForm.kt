package app.account

import app.formfield.FormFieldState
import passwords.NewPasswordState as PasswordConfirmationState

/**
 * Holds the current password together with the new password and its confirmation.
 */
class PasswordChangeForm(val currentPassword: FormFieldState, val newPassword: PasswordConfirmationState)
