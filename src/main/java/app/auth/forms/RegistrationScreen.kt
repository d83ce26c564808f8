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
import app.account.AccountState
import app.formfield.FormFieldState
import app.navigation4.Screen
import app.password.PasswordWithConfirmationState
import app.snackbar.LocalSnackbarController
import app.ui.buttons.SubmitButton
import app.ui.checkbox.CheckboxRow
import app.ui.form.FormField
import app.ui.form.PasswordInput
import app.ui.form.TextInput
import app.ui.layout.FormLayout
import app.ui.spacing.VerticalSpacer
import app.ui.text.BodyText
import app.ui.text.TitleText
import app.flow3.PasswordPolicy
import latam.valnodor.R
import org.passay.PasswordData
import org.passay.PasswordValidator
import shop.model.Gender2
import validation.TextValidator
import validation.ValidatorType

/**
 * The registration (registration_screen): first and last name, e-mail, birthday (ddMMyyyy),
 * gender, phone (ten digits), password and its confirmation (the password rules), the newsletter
 * and loyalty opt-ins, and the terms and privacy consents, which must be given. A social user
 * ([socialUserEmail], the user the log-in kept) has the e-mail filled and gets a generated
 * password. Registered, the new customer is logged in and the screen leaves the log-in flow.
 * Follows AuthFormsKt's registrationFormContent / socialRegistrationContent (which can't compile yet).
 */
@Composable
fun Registration(
    navController: NavController,
    socialUserEmail: String?,
    modifier: Modifier = Modifier,
    viewModel: RegistrationViewModel = hiltViewModel(),
) {
    val context = LocalContext.current
    val snackbar = LocalSnackbarController.current
    val required = TextValidator(context.getString(R.string.validator_required_error_message), ValidatorType.REQUIRED)
    val checked = TextValidator(context.getString(R.string.validator_required_error_message), ValidatorType.CHECKED)
    val social = viewModel.user.value != null
    val state = remember {
        val email = socialUserEmail ?: viewModel.user.value?.email
        RegistrationFormState(
            AccountState(
                firstName = FormFieldState(listOf(required), viewModel.user.value?.firstName ?: ""),
                lastName = FormFieldState(listOf(required), viewModel.user.value?.lastName ?: ""),
                email = FormFieldState(listOf(required, TextValidator(context.getString(R.string.validator_email_error_message),
                    ValidatorType.EMAIL_ADDRESS)), email ?: "", isEnabled = email == null),
                birthday = FormFieldState(listOf(required, TextValidator(context.getString(R.string.validator_date_error_message), 5))),
                gender = FormFieldState(listOf(required), Gender2.PREFER_NOT_SAY.name),
                phone = FormFieldState(listOf(required, TextValidator(context.getString(R.string.validator_phone_error_message), 3))),
                optInNewsletter = FormFieldState(initialValue = "false"),
            ),
            PasswordWithConfirmationState(FormFieldState(listOf(required)), FormFieldState(listOf(required))),
            optInLoyalty = FormFieldState(initialValue = "false"),
            optInTermsAndConditions = FormFieldState(listOf(checked), "false"),
            optInPrivacyPolicy = FormFieldState(listOf(checked), "false"),
        )
    }
    val profile = viewModel.profile
    LaunchedEffect(profile) {
        when {
            profile?.data != null -> navController.popBackStack(Screen.Login.route, inclusive = true)
            profile?.error != null -> snackbar.showError(profile.error.message)
        }
    }
    val submit = {
        val fields = state.userInfo.fields + state.optIns + if (social) emptyList() else state.passwordWithConfirmation.fields
        fields.forEach { it.setFocused(true) }
        if (fields.all { it.getErrors().isEmpty() } && (social || state.passwordWithConfirmation.matches && isStrong(state))) {
            viewModel.generatePassword2(state)
        }
    }
    FormLayout(modifier) {
        TitleText(stringResource(R.string.registration_screen_title))
        BodyText(stringResource(R.string.registration_screen_subtitle))
        VerticalSpacer()
        val info = state.userInfo
        listOf(
            Triple(info.firstName, R.string.registration_form_fields_first_name_placeholder, "registration_first_name"),
            Triple(info.lastName, R.string.registration_form_fields_last_name_placeholder, "registration_last_name"),
            Triple(info.email, R.string.registration_form_fields_email_placeholder, "registration_email"),
            Triple(info.birthday, R.string.registration_form_fields_birthday_label, "registration_birthday"),
            Triple(info.phone, R.string.address_form_fields_phone_label, "registration_phone"),
        ).forEach { (field, label, tag) ->
            FormField(state = field, modifier = Modifier.testTag(tag), label = stringResource(label)) { TextInput(field = it) }
            VerticalSpacer()
        }
        Gender2.entries.forEach { gender ->
            CheckboxRow(info.gender.text == gender.name, gender.label(), { if (it) info.gender.setText(gender.name) })
        }
        if (!social) {
            FormField(state = state.passwordWithConfirmation.password, modifier = Modifier.testTag("registration_password"),
                label = stringResource(R.string.registration_form_fields_password_label)) { PasswordInput(field = it) }
            // The policy's rules (PasswordRules' lines), shown until the password follows them.
            if (!isStrong(state)) PasswordRules()
            FormField(state = state.passwordWithConfirmation.confirmation, modifier = Modifier.testTag("registration_confirmation"),
                label = stringResource(R.string.registration_form_fields_confirm_password_label)) { PasswordInput(field = it) }
            if (state.passwordWithConfirmation.confirmation.isFocused && !state.passwordWithConfirmation.matches) {
                BodyText(stringResource(R.string.validator_password_confirmation_error_message))
            }
            VerticalSpacer()
        }
        listOf(
            Triple(info.optInNewsletter, R.string.registration_form_fields_newsletter_checkbox, "registration_newsletter"),
            Triple(state.optInLoyalty, R.string.loyalty_enrollment_checkbox_part_1, "registration_loyalty"),
            Triple(state.optInTermsAndConditions, R.string.registration_form_fields_terms_checkbox, "registration_terms"),
            Triple(state.optInPrivacyPolicy, R.string.privacy_policy_checkbox_part_1, "registration_privacy"),
        ).forEach { (field, text, tag) ->
            CheckboxRow(field.text == "true", stringResource(text), { field.setText(it.toString()) }, Modifier.testTag(tag))
            if (field.isFocused) field.getErrors().firstOrNull()?.let { BodyText(it.toString()) }
        }
        SubmitButton(onClick = submit, text = stringResource(R.string.registration_screen_submit_button), loading = viewModel.isLoading.value)
    }
}

/** Whether the password follows the policy (passay's validator over PasswordPolicy's rules). */
internal fun isStrong(state: RegistrationFormState): Boolean =
    PasswordValidator(PasswordPolicy.rules).validate(PasswordData(state.passwordWithConfirmation.password.text)).isValid

@Composable
private fun Gender2.label(): String = stringResource(
    when (this) {
        Gender2.MALE -> R.string.registration_form_fields_gender_male
        Gender2.FEMALE -> R.string.registration_form_fields_gender_female
        Gender2.PREFER_NOT_SAY -> R.string.registration_form_fields_gender_prefer_not_say
    }
)
