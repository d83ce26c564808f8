package app.auth.forms

import app.formfield.FormFieldState

/** The forgot-password form: its one e-mail field. */
class ForgotPasswordFormState(val email: FormFieldState)
