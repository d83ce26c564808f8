package app.auth.forms

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import app.button.AppButton
import app.ui.button.ButtonStyle
import app.ui.buttons.SubmitButton
import app.ui.spacing.VerticalSpacer
import app.ui.text.BodyText
import latam.valnodor.R

/**
 * The log-in form's actions: log in, forgotten password, Facebook ([onCloseClick], as the form
 * hands it) and the registration. No button of the form is a separate social log-in, so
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
        AppButton(stringResource(R.string.login_screen_facebook_button), onCloseClick, Modifier.testTag("login_facebook"),
            style = ButtonStyle.Secondary, fullWidth = true)
        VerticalSpacer()
        TextButton(onClick = onRegistrationClick, modifier = Modifier.testTag("login_registration")) {
            BodyText(stringResource(R.string.login_screen_registration_button))
        }
    }
}
