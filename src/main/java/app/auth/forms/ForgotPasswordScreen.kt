package app.auth.forms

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
import app.scroll.UiState
import app.snackbar.LocalSnackbarController
import app.ui.buttons.SubmitButton
import app.ui.form.FormField
import app.ui.form.TextInput
import app.ui.layout.FormLayout
import app.ui.spacing.VerticalSpacer
import app.ui.text.BodyText
import latam.valnodor.R
import validation.TextValidator
import validation.ValidatorType

/**
 * The forgot-password screen (forgot_password_screen): one e-mail field, required and an e-mail
 * address; once the backend has sent the reset e-mail, a message and back. The lowered and source
 * drawings (AuthFormsKt's forgotPasswordScreen, ComposeLambda) stay out of the build with their
 * files; this follows them on the real Compose API.
 */
@Composable
fun ForgotPassword(
    navController: NavController,
    modifier: Modifier = Modifier,
    viewModel: AuthViewModel = hiltViewModel(),
) {
    val context = LocalContext.current
    val snackbar = LocalSnackbarController.current
    val emailSentMessage = stringResource(R.string.forgot_password_email_sent)
    val state = remember {
        ForgotPasswordFormState(
            FormFieldState(
                validators = listOf(
                    TextValidator(context.getString(R.string.validator_required_error_message), ValidatorType.REQUIRED),
                    TextValidator(context.getString(R.string.validator_email_error_message), ValidatorType.EMAIL_ADDRESS),
                )
            )
        )
    }
    val uiState = viewModel.uiState.value as UiState
    LaunchedEffect(uiState) {
        when {
            uiState.data != null -> {
                snackbar.showSuccess(emailSentMessage)
                navController.popBackStack()
            }
            uiState.error != null -> snackbar.showError(uiState.error.message)
        }
    }
    val submit = ForgotPasswordSubmitReference2(state, viewModel::onRecoverPassword)
    FormLayout(
        modifier = modifier,
        bottomBar = {
            SubmitButton(
                onClick = submit,
                text = stringResource(R.string.forgot_password_button),
                loading = uiState.loading,
            )
        },
    ) {
        BodyText(stringResource(R.string.forgot_password_description))
        VerticalSpacer()
        FormField(
            state = state.email,
            modifier = Modifier.testTag("forgot_password_email_field"),
            label = stringResource(R.string.forgot_password_form_fields_email_label),
        ) { field ->
            TextInput(field = field, onDone = submit)
        }
    }
}
