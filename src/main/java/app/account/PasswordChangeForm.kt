/*
 * Groups the two field states of a password change: the current password and the new password with
 * its confirmation state.
 */
package app.account

import app.formfield.FormFieldState
import app.formfield.PasswordConfirmationState

class PasswordChangeForm(val currentPassword: FormFieldState, val newPassword: PasswordConfirmationState)
