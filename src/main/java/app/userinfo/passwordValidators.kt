package app.userinfo

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import latam.valnodor.R
import validation.TextValidator
import validation.ValidatorType

/** The new password's field rule: required (the policy's rules are checked on submit, PasswordRules lists them). */
@Composable
fun passwordValidators(): List<Any> =
    listOf(TextValidator(stringResource(R.string.validator_required_error_message), ValidatorType.REQUIRED))
