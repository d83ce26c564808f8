package app.userinfo

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import app.account.AccountState
import app.formfield.FormFieldState
import latam.valnodor.R
import shop.model.Gender2
import shop.model.SocialUser
import validation.TextValidator
import validation.ValidatorType

/**
 * The user-info form's fields and rules: names, e-mail, birthday (ddMMyyyy) and phone (ten digits)
 * required, the gender preset to "prefer not to say". A [socialUser]'s names and e-mail fill it;
 * its e-mail can't be changed.
 */
@Composable
fun rememberUserInfoFormState(socialUser: SocialUser? = null): AccountState {
    val context = LocalContext.current
    return remember(socialUser) {
        val required = TextValidator(context.getString(R.string.validator_required_error_message), ValidatorType.REQUIRED)
        AccountState(
            firstName = FormFieldState(listOf(required), socialUser?.firstName ?: ""),
            lastName = FormFieldState(listOf(required), socialUser?.lastName ?: ""),
            document = FormFieldState(),
            phone = FormFieldState(listOf(required, TextValidator(context.getString(R.string.validator_phone_error_message), 3))),
            birthday = FormFieldState(listOf(required, TextValidator(context.getString(R.string.validator_date_error_message), 5))),
            gender = FormFieldState(listOf(required), Gender2.PREFER_NOT_SAY.name),
            email = FormFieldState(listOf(required, TextValidator(context.getString(R.string.validator_email_error_message),
                ValidatorType.EMAIL_ADDRESS)), socialUser?.email ?: "", isEnabled = socialUser == null),
            optInNewsletter = FormFieldState(initialValue = "false"),
        )
    }
}
