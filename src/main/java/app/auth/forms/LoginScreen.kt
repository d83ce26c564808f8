package app.auth.forms

import androidx.compose.material3.TextButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import app.formfield.FormFieldState
import app.navigation4.Screen
import app.snackbar.LocalSnackbarController
import app.ui.buttons.SubmitButton
import app.ui.form.FormField
import app.ui.form.PasswordInput
import app.ui.form.TextInput
import app.ui.layout.FormLayout
import app.ui.loading.LoadingContent
import app.ui.spacing.VerticalSpacer
import latam.valnodor.R
import validation.TextValidator
import validation.ValidatorType

/**
 * The log-in screen (login_screen): e-mail (required, an e-mail address) and password (required);
 * a field shows its error once it has been left or the form checked. After the log-in, back to
 * where the user came from; a social user the backend doesn't know goes on to the registration.
 * The source drawing (AuthFormsKt's loginScreen / validatedRegistrationForm / loginForm) stays out
 * of the build with its file (it needs the registration's and Facebook's pieces); this follows it
 * on the real Compose API. [destination] is the route's argument.
 */
@Composable
fun LoginScreen(
    navController: NavController,
    destination: String?,
    modifier: Modifier = Modifier,
    viewModel: LoginViewModel = hiltViewModel(),
) {
    val context = LocalContext.current
    val snackbar = LocalSnackbarController.current
    val errorMessage = stringResource(R.string.login_screen_error_message)
    val uiState = viewModel.uiState.value
    // When a state has both data and error, data wins and no error is shown.
    LaunchedEffect(uiState) {
        when {
            uiState.data != null -> navController.popBackStack()
            uiState.error != null -> snackbar.showError(errorMessage)
        }
    }
    val facebookMessage = stringResource(R.string.login_screen_facebook_missing_email_error_message)
    val facebookState = viewModel.facebookState.value
    LaunchedEffect(facebookState) {
        if (facebookState != null) snackbar.showError(facebookMessage)
    }
    val socialUser = viewModel.socialUser.value
    LaunchedEffect(socialUser) {
        socialUser?.let {
            navController.navigate(Screen.Registration.route.replace("{socialUserEmail}", it.email))
        }
    }
    val state = remember {
        LoginFormState(
            FormFieldState(
                validators = listOf(
                    TextValidator(context.getString(R.string.validator_required_error_message), ValidatorType.REQUIRED),
                    TextValidator(context.getString(R.string.validator_email_error_message), ValidatorType.EMAIL_ADDRESS),
                )
            ),
            FormFieldState(
                validators = listOf(
                    TextValidator(context.getString(R.string.validator_required_error_message), ValidatorType.REQUIRED),
                )
            ),
        )
    }
    // Focuses every field before checking (validateAll), so fields never touched also show their errors.
    val submit = LoginSubmitReference(state, viewModel::onLoginClick)
    LoadingContent(isLoading = uiState.loading, modifier = modifier) {
        FormLayout {
            FormField(
                state = state.username,
                modifier = Modifier.testTag("login_email_field"),
                label = stringResource(R.string.login_form_fields_username_label),
            ) { field ->
                TextInput(field = field, placeholder = stringResource(R.string.login_form_fields_username_placeholder))
            }
            VerticalSpacer()
            FormField(
                state = state.password,
                modifier = Modifier.testTag("login_password_field"),
                label = stringResource(R.string.login_form_fields_password_label),
            ) { field ->
                PasswordInput(field = field, onDone = submit)
            }
            TextButton(onClick = { navController.navigate(Screen.ForgotPassword.route) }) {
                Text(stringResource(R.string.login_form_fields_forgot_password_button))
            }
            SubmitButton(onClick = submit, text = stringResource(R.string.login_screen_button_submit))
            VerticalSpacer()
            TextButton(onClick = { navController.navigate(Screen.Registration.route.replace("?socialUserEmail={socialUserEmail}", "")) }) {
                Text(stringResource(R.string.login_screen_registration_button))
            }
        }
    }
}
