package app.auth.forms

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import app.ui.buttons.SubmitButton
import app.ui.spacing.VerticalSpacer
import app.ui.text.BodyText
import app.util2.AppUtils
import app.util2.FacebookSocialLoginButton
import latam.valnodor.R

/**
 * The log-in form's actions: log in, forgotten password, Facebook (the code's
 * FacebookSocialLoginButton on [onCloseClick], as the form hands it; the screen's FacebookLoginEffect
 * starts the SDK's log-in) and the registration. No button of the form is a separate social log-in, so
 * [onSocialLoginClick] draws nothing.
 */
@Composable
fun LoginActions(
    onLoginClick: () -> Unit,
    onForgotPasswordClick: () -> Unit,
    onRegistrationClick: () -> Unit,
    onSocialLoginClick: () -> Unit,
    onCloseClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(modifier.fillMaxWidth()) {
        TextButton(onClick = onForgotPasswordClick, modifier = Modifier.testTag("login_forgot_password")) {
            BodyText(stringResource(R.string.login_form_fields_forgot_password_button))
        }
        SubmitButton(onClick = onLoginClick, text = stringResource(R.string.login_screen_button_submit))
        VerticalSpacer()
        titleRow(title = stringResource(R.string.login_screen_social_divider))
        VerticalSpacer()
        AppUtils.FacebookSocialLoginButton(onCloseClick)
        VerticalSpacer()
        TextButton(onClick = onRegistrationClick, modifier = Modifier.testTag("login_registration")) {
            BodyText(stringResource(R.string.login_screen_registration_button))
        }
    }
}
