/*
 * Builds the Compose forms and screens for login, password recovery, registration and a two-factor
 * code sheet, plus helpers that map login results to analytics events and registration form state
 * to a UserRegistration. Screens take their state from Koin-provided view models and react to
 * state changes in LaunchedEffect blocks that show snackbars or fire completion callbacks. They
 * then pass callbacks down to stateless form composables. Each form's state is a set of
 * FormFieldState fields with validators, created inside remember so typed text survives
 * recomposition. On submit, that state object is handed back to a view model callback.
 */
package app.auth.forms

import android.support.v4.media.session.a_2
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import app.analytics2.AnalyticsEvent
import app.analytics2.AnalyticsEvent2 as AnalyticsEventType
import app.analytics2.LoginErrorEventParams
import app.analytics2.LoginEventParams
import app.analytics2.LoginMethod
import app.facebook.FacebookLoginEffect
import app.formfield.FormFieldState
import app.links.openLoyaltyTerms
import app.links.openPrivacyPolicy
import app.links.openTermsAndConditions
import app.password.PasswordWithConfirmationState
import app.snackbar.LocalSnackbarController as LocalSnackbar
import app.ui.buttons.SubmitButton
import app.ui.checkbox.LinkedTextCheckbox
import app.ui.form.DividerLine
import app.ui.form.FormField
import app.ui.form.PasswordInput
import app.ui.form.TextInput
import app.ui.layout.FormLayout
import app.ui.loading.LoadingContent
import app.ui.sheet.BottomSheet
import app.ui.spacing.HorizontalSpacer
import app.ui.spacing.VerticalSpacer
import app.ui.text.AppText
import app.ui.text.LinkAction
import app.userinfo.NewsletterCheckbox
import app.userinfo.passwordValidators
import app.userinfo.passwordWithConfirmationFields
import app.userinfo.rememberUserInfoFormState
import app.userinfo.toUserInfo
import app.userinfo.userInfoForm
import java.util.Date
import latam.valnodor.R
import org.koin.androidx.compose.koinViewModel
import shop.model.SocialLoginProvider
import shop.model.SocialUser
import shop.model.UserRegistration
import shop.model.VerificationCode
import app.scroll.UiState
import shop.model.VerificationStatus
import validation.TextValidator
import validation.ValidatorType

/**
 * Both DividerLines carry weight 1f, so they split the width left over after the title and its two
 * spacers equally and keep the title centred; giving them different weights would shift it off
 * centre.
 */
@Composable
fun titleRow(title: String, modifier: Modifier=Modifier)
{
  Row(
    modifier=modifier,
    verticalAlignment = Alignment.CenterVertically
  )
  {
    DividerLine(
      modifier=Modifier.weight(1f)
    )
    HorizontalSpacer()
    AppText(
      text=title
    )
    HorizontalSpacer()
    DividerLine(
      modifier=Modifier.weight(1f)
    )
  }
}

// Renders nothing.
@Composable
fun stateFieldWrapper(
  state: FormFieldState,
  modifier: Modifier=Modifier,
  label: String?=null,
  hint: String?=null,
) {
}

@Composable
fun usernameField(
  state: FormFieldState,
  modifier: Modifier=Modifier
)
{
  // The VerticalSpacer below is emitted into the caller's layout rather than wrapped with the
  // field, so inside loginForm's Column it is what separates the username and password fields.
  val label=stringResource(R.string.login_form_fields_username_label)
  FormField(
    state=state
    , modifier = modifier
    , label=label
  ) { field ->
    TextInput(field = field)
  }
  VerticalSpacer()
}

@Composable
fun emailFieldWithValidation(
    onValueChange: (String) -> Unit,
    modifier: Modifier=Modifier,
    state: ForgotPasswordFormState=LocalContext.current.let { context ->
      // Validator messages are only resolved when the state is first created.
      remember {
        // Messages come from context.getString rather than stringResource because this code runs
        // inside remember's calculation lambda, which is not composable.
        val requiredErrorMessage=context.getString(R.string.validator_required_error_message)
        val emailErrorMessage=context.getString(R.string.validator_email_error_message)
        val validators = listOf(
          TextValidator(
            errorMessage = requiredErrorMessage,
            type = ValidatorType.REQUIRED
          ),
          TextValidator(
            errorMessage = emailErrorMessage,
            type = ValidatorType.EMAIL_ADDRESS
          )
        )
        ForgotPasswordFormState(FormFieldState(validators = validators))
      }
    },
    isEnabled: Boolean
)
{
  // The button and the keyboard Done action each get a ForgotPasswordSubmitReference2 built from
  // the same state and onValueChange, so both start the same submit path. isEnabled is passed
  // through as the button's loading flag, and forgotPasswordScreen supplies uiState.loading for
  // it.
  FormLayout(
    modifier = modifier,
    bottomBar = {
      SubmitButton(
        loading = isEnabled,
        onClick = ForgotPasswordSubmitReference2(state, onValueChange)
      )
    }
  ) {
    forgotPasswordForm(
      onSubmit = ForgotPasswordSubmitReference2(state, onValueChange),
      state=state
    )
  }
}

@Composable
fun forgotPasswordForm(
  onSubmit: () -> Unit,
  state: ForgotPasswordFormState,
  modifier: Modifier=Modifier
)
{
  // The form has only the e-mail field, and its Done action runs onSubmit, so submitting from the
  // keyboard matches tapping the button.
  val emailLabel=stringResource(R.string.forgot_password_form_fields_email_label)
  FormField(
    state=state.email
    , modifier = modifier
    , label = emailLabel
  ) { field ->
    TextInput(field = field, onDone = onSubmit)
  }
}

@Composable
fun forgotPasswordScreen(
  onCompleted: () -> Unit,
  viewModel: AuthViewModel = koinViewModel()
) {
  val snackbar= LocalSnackbar.current
  val emailSentMessage= stringResource(R.string.forgot_password_email_sent)
  // The value is cast to UiState so that its data and loading members can be read below.
  val uiState=viewModel.uiState.value as UiState

  // Keyed on the state object, so the block runs again each time a new state is published. A state
  // with data shows the success snackbar and then calls onCompleted. A state without data, such as
  // loading or error, does nothing here.
  LaunchedEffect(uiState) {
    if (uiState.data != null) {
      snackbar.showSuccess(emailSentMessage)
      onCompleted()
    }
  }

  emailFieldWithValidation(
    onValueChange = viewModel::onRecoverPassword,
    isEnabled = uiState.loading
  )
}

@Composable
fun loginForm(
  state: LoginFormState,
  onSubmit: () -> Unit,
  modifier: Modifier=Modifier
)
{
  // The test tags on the two fields give UI tests stable handles; renaming them affects only those
  // lookups. The password field's Done action runs onSubmit, the same as the login action.
  Column(
    modifier=modifier
  )
  {
    usernameField(
      state=state.username
      ,modifier = Modifier.testTag("login_email_field")
    )
    val passwordLabel=stringResource(R.string.login_form_fields_password_label)
    FormField(state=state.password
      ,modifier = Modifier.testTag("login_password_field")
      ,label = passwordLabel
    ) { field ->
      PasswordInput(field = field, onDone = onSubmit)
    }
  }
}

@Composable
fun loginScreen(
  onLoginCompleted: () -> Unit,
  onRegistrationClick: () -> Unit,
  onForgotPasswordClick: () -> Unit,
  onRedirectToSocialRegistration: (socialUser: SocialUser) -> Unit,
  viewModel: LoginViewModel=koinViewModel()
) {
  val snackbar= LocalSnackbar.current
  val errorMessage= stringResource(R.string.login_screen_error_message)
  val uiState=viewModel.authenticationUiState.value
  // The when picks the first matching branch, so a state carrying both data and error only
  // completes the login and shows no error snackbar.
  LaunchedEffect(uiState) {
    when {
      uiState.data != null -> onLoginCompleted()
      uiState.error != null -> snackbar.showError(errorMessage)
    }
  }
  // The requested flag comes from the view model, and the result of the effect goes back through
  // onFacebookResponse.
  FacebookLoginEffect(
    requested = viewModel.facebookLoginRequested.value,
    onResult = viewModel::onFacebookResponse
  )
  val redirectMessage= stringResource(R.string.login_screen_facebook_missing_email_error_message)
  val facebookState=viewModel.facebookState.value
  // Any non-null facebookState shows the error message from the missing-e-mail resource; because
  // the effect is keyed on that value, the same value is not reported twice across recompositions.
  LaunchedEffect(facebookState) {
    if (facebookState != null) {
      snackbar.showError(redirectMessage)
    }
  }
  val socialUser=viewModel.socialUser.value
  // Keyed on socialUser, so a given user triggers the redirect once rather than on every
  // recomposition; null does nothing.
  LaunchedEffect(socialUser) {
    socialUser?.let(onRedirectToSocialRegistration)
  }
  LoadingContent(
    isLoading = viewModel.authenticationUiState.value.loading
  ) {
    // Wiring as passed: onCancel gets the forgot-password callback and onBack gets a
    // RegistrationClickReference built from the view model and onRegistrationClick. The form's
    // social-login action calls viewModel.onFormChange with the form state, and its close action
    // calls onFacebookLoginClick.
    validatedRegistrationForm(
      onCancel=onForgotPasswordClick
      , onBack = RegistrationClickReference(viewModel, onRegistrationClick)
      , onSubmit = viewModel::onLoginClick
      , onChange = viewModel::onFormChange
      , onClose = viewModel::onFacebookLoginClick
    )
  }
}

@Composable
fun validatedRegistrationForm(
  onCancel: ()->Unit,
  onBack: ()->Unit,
  onSubmit: (state: LoginFormState) -> Unit,
  onChange: (state: LoginFormState) -> Unit,
  onClose: ()->Unit,
  modifier: Modifier=Modifier,
  state :LoginFormState=run {
    // The validator lists are rebuilt on every composition because stringResource is composable
    // and cannot run inside remember's lambda. Only the lists from the first composition end up in
    // the remembered LoginFormState.
    val usernameValidators = listOf(
      TextValidator(
        errorMessage = stringResource(R.string.validator_required_error_message),
        type = ValidatorType.REQUIRED
      ),
      TextValidator(
        errorMessage = stringResource(R.string.validator_email_error_message),
        type = ValidatorType.EMAIL_ADDRESS
      )
    )
    val passwordFieldValidators = listOf(
      TextValidator(
        errorMessage = stringResource(R.string.validator_required_error_message),
        type = ValidatorType.REQUIRED
      )
    )
    remember {
      LoginFormState(
        FormFieldState(validators = usernameValidators),
        FormFieldState(validators = passwordFieldValidators)
      )
    }
  }
)
{
  FormLayout(
    modifier = modifier
  ) {
    // The login action and the password field's Done action both call validateAll with the same
    // state and onSubmit, so they behave identically.
    loginForm(
      state = state,
      onSubmit = { validateAll(state, onSubmit) }
    )
    LoginActions(
      onLoginClick = { validateAll(state, onSubmit) },
      onForgotPasswordClick = onCancel,
      onRegistrationClick = onBack,
      onSocialLoginClick = { onChange(state) },
      onCloseClick = onClose
    )
  }
}

// Renders nothing.
@Composable
fun spacer(modifier: Modifier=Modifier)
{
}

@Composable
fun termsCheckboxGroup(
  checked: Boolean,
  onCheckboxClick: (Boolean) -> Unit,
  onTermsClick: () -> Unit,
  modifier: Modifier=Modifier
) {
  // Three text parts: only the middle one gets true as its second argument, which the named call
  // in termsAndConditionsCheckbox labels underlined. onTermsClick is passed as the link handler,
  // and the checked value is owned by the caller.
  val termsCheckbox= listOf(
    LinkAction(
      stringResource(R.string.loyalty_enrollment_checkbox_part_1),
      false
    ), LinkAction(
      stringResource(R.string.loyalty_enrollment_checkbox_part_2),
      true,
    ),
    LinkAction(
      stringResource(R.string.loyalty_enrollment_checkbox_part_3),
      false
    )
  )
  LinkedTextCheckbox(
    checked = checked,
    texts = termsCheckbox,
    onCheckboxClick = onCheckboxClick,
    onLinkClick = onTermsClick,
    modifier = modifier
  )
}

@Composable
fun privacyPolicyCheckbox(
  state: FormFieldState,
  onLinkClick: () -> Unit,
  modifier: Modifier=Modifier
) {
  // The checkbox value is stored as the field's text, "true" or "false", so the same
  // FormFieldState and CHECKED validators used for text inputs can track it.
  val termsCheckbox= listOf(
    LinkAction(
      stringResource(R.string.privacy_policy_checkbox_part_1),
      false
    ), LinkAction(
      stringResource(R.string.privacy_policy_checkbox_part_2),
      true,
    ),
    LinkAction(
      stringResource(R.string.privacy_policy_checkbox_part_3),
      false
    )
  )
  FormField(
    state = state,
    modifier = modifier
  ) {
    // String.toBoolean is true only for "true", ignoring case, so a field whose text was never set
    // reads as unchecked until the first click writes checked.toString().
    LinkedTextCheckbox(
      checked = state.text.toBoolean(),
      texts = termsCheckbox,
      onCheckboxClick = { checked -> state.setText(checked.toString()) },
      onLinkClick = onLinkClick
    )
  }
}

@Composable
fun termsAndConditionsCheckbox(
  state: FormFieldState,
  onLinkClick: () -> Unit,
  modifier: Modifier=Modifier
) {
  val termsCheckbox= listOf(
    LinkAction(
      text=stringResource(R.string.terms_and_conditions_checkbox_part_1),
      underlined = false
    ), 
    LinkAction(
      text=stringResource(R.string.terms_and_conditions_checkbox_part_2),
      underlined = true,
    ),
    LinkAction(
      text=stringResource(R.string.terms_and_conditions_checkbox_part_3),
      underlined = false
    )
  )
  Column(
    modifier=modifier
  )
  {
    // Same text-backed checkbox as privacyPolicyCheckbox, but wrapped in a Column so a
    // VerticalSpacer follows it inside the caller's layout.
    FormField(
      state = state
    ) {
      LinkedTextCheckbox(
        checked = state.text.toBoolean(),
        texts = termsCheckbox,
        onCheckboxClick = { checked -> state.setText(checked.toString()) },
        onLinkClick = onLinkClick
      )
    }
    VerticalSpacer()
  }
}

@Composable
fun registrationFormContent(
  state: RegistrationFormState,
  onLoyaltyTermsClick: () -> Unit,
  onPrivacyPolicyClick: () -> Unit,
  onTermsAndConditionsClick: () -> Unit,
  loyaltyEnabled: Boolean,
  modifier: Modifier=Modifier,
  passwordSectionVisible: Boolean,
)
{
  Column(
    modifier=modifier
  )
  {
    userInfoForm(
      state = state.userInfo
    )
    // Social registrations hide the password pair; the field states still exist in the form state
    // even when not shown.
    if (passwordSectionVisible) {
      passwordWithConfirmationFields(
        state = state.passwordWithConfirmation
        ,
        passwordLabel = stringResource(R.string.registration_form_fields_password_label),
        confirmPasswordLabel = stringResource(R.string.registration_form_fields_confirm_password_label)
      )
    }
    VerticalSpacer()
    // When loyalty is disabled the optInLoyalty field is never shown, so its text stays unset and
    // toUserModel turns it into false.
    if(loyaltyEnabled) {
      FormField(
        state = state.optInLoyalty
      ) {
        termsCheckboxGroup(
          checked = state.optInLoyalty.text.toBoolean(),
          onCheckboxClick = { checked -> state.optInLoyalty.setText(checked.toString()) },
          onTermsClick = onLoyaltyTermsClick,
        )
      }
      VerticalSpacer()
    }
    FormField(
      state = state.userInfo.optInNewsletter
    ) {
      NewsletterCheckbox(state = state.userInfo.optInNewsletter)
    }
    VerticalSpacer()
    termsAndConditionsCheckbox(
      state=state.optInTermsAndConditions,onLinkClick=onTermsAndConditionsClick
    )
    privacyPolicyCheckbox(
      state=state.optInPrivacyPolicy,onLinkClick=onPrivacyPolicyClick
    )
  }
}

@Composable
fun twoFactorScreen(
  title: String?,
  onRegistrationCompleted: () -> Unit,
  modifier: Modifier=Modifier,
  viewModel: RegistrationViewModel= koinViewModel()
) {
  val context= LocalContext.current
  val snackbar= LocalSnackbar.current
  // The two-factor data is cast to VerificationCode? so its timeoutDate, resendDate and status can
  // be read.
  val verificationCode=viewModel.twoFactorState.data as VerificationCode?
  val uiState=viewModel.uiState
  val codeIncompleteMessage=stringResource(R.string.two_fa_bottom_sheet_invalid_code)
  // The timeout text is formatted with a_2.j applied to the code, or with an empty string when
  // there is no code.
  val timeoutMessage=stringResource(
    R.string.two_fa_bottom_sheet_timeout,
    verificationCode?.let { a_2.j(it) } ?: ""
  )
  // A blocked code shows the timeout; otherwise the server error, or the invalid-code hint.
  val errorMessage: String? = if (verificationCode?.timeoutDate == null) {
    // Example: no timeoutDate, no server error and status INVALID yields codeIncompleteMessage;
    // with any other status and no error the result is null and nothing is shown.
    viewModel.twoFactorState.error?.message
      ?: if (verificationCode?.status != VerificationStatus.INVALID) null else codeIncompleteMessage
  } else {
    timeoutMessage
  }

  // This effect and the next are keyed on the same value: one completes registration when data
  // arrives, the other shows the error message when present.
  LaunchedEffect(uiState.value) {
    if (viewModel.uiState.value.data != null) {
      onRegistrationCompleted()
    }
  }
  LaunchedEffect(uiState.value) {
    viewModel.uiState.value.error?.message?.let { snackbar.showError(it) }
  }
  // Each new title is forwarded to the view model; the same title is not sent again on
  // recomposition.
  LaunchedEffect(title) {
    viewModel.onTitleChanged(title)
  }
  LaunchedEffect(viewModel.twoFactorState) {
    viewModel.twoFactorState.error?.message?.let { snackbar.showError(it) }
  }
  // A message equal to the server error is skipped because the effect above already showed it. So
  // only the timeout or invalid-code texts are shown here, each time errorMessage changes.
  LaunchedEffect(errorMessage) {
    errorMessage?.takeIf { it != viewModel.twoFactorState.error?.message }?.let { snackbar.showError(it) }
  }

  val socialUser=viewModel.user.value
  val showTwoFactor=viewModel.showTwoFactor.value
  val onCancel2FA=viewModel::onCancel2FA
  val onSubmit2FA=viewModel::onSubmit2FA
  val twoFactorLoading=viewModel.twoFactorState.loading
  // The blocking timeoutDate takes precedence; resendDate is used only when there is no timeout.
  val date=verificationCode?.timeoutDate ?: verificationCode?.resendDate
  // Resend and register both call onRegisterClick, so resending a code sends the register request
  // again with the current form state.
  val onResendCode=viewModel::onRegisterClick
  val onRegister=viewModel::onRegisterClick
  val loyaltyEnabled=viewModel.isLoyaltyEnabled
  // The main submit button shows loading while either the registration request or the two-factor
  // request is in progress.
  val loading=uiState.value.loading || viewModel.twoFactorState.loading
  socialRegistrationContent(
    socialUser = socialUser,
    showTwoFactor = showTwoFactor,
    twoFactorError = errorMessage,
    date = date,
    onRegister = onRegister,
    onLoyaltyTermsClick = { openLoyaltyTerms(context, snackbar) },
    onTerms = { openTermsAndConditions(context, snackbar) },
    onPrivacy = { openPrivacyPolicy(context, snackbar) },
    onCancel = onCancel2FA,
    onResendCode = onResendCode,
    onSubmit = onSubmit2FA,
    loyaltyEnabled = loyaltyEnabled,
    modifier = modifier,
    loading = loading,
    twoFactorLoading = twoFactorLoading
  )
}

@Composable
fun socialRegistrationContent(
  socialUser: SocialUser?,
  showTwoFactor: Boolean,
  twoFactorError: String?,
  date: Date?,
  onRegister: (RegistrationFormState) -> Unit,
  onLoyaltyTermsClick: () -> Unit,
  onTerms: () -> Unit,
  onPrivacy: () -> Unit,
  onCancel: () -> Unit,
  onResendCode: (RegistrationFormState) -> Unit,
  onSubmit: (String, RegistrationFormState) -> Unit,
  loyaltyEnabled: Boolean,
  modifier: Modifier=Modifier,
  loading: Boolean,
  twoFactorLoading: Boolean,
)
{
  // Joins the names that are present with a space, e.g. "Ana" and null gives "Ana"; no social user
  // gives null, and no title row is drawn.
  val fullName=socialUser?.let {
    listOfNotNull(it.firstName, it.lastName).joinToString(" ")
  }
  // The two branches are separate call sites, so each has its own remembered state: switching
  // between a social user and none yields a different RegistrationFormState. Only the non-social
  // branch gives the password fields validators.
  val state=if (socialUser != null) {
    val userInfo=rememberUserInfoFormState(socialUser = socialUser)
    val optInTermsAndConditions=FormFieldState(
      validators = listOf(
        TextValidator(
          errorMessage = stringResource(R.string.validator_required_error_message),
          type = ValidatorType.CHECKED
        )
      )
    )
    val optInPrivacyPolicy=FormFieldState(
      validators = listOf(
        TextValidator(
          errorMessage = stringResource(R.string.validator_required_error_message),
          type = ValidatorType.CHECKED
        )
      )
    )
    // Keyed on the social user's e-mail, so a different social account gets a fresh form. The
    // validators and userInfo built above are captured only when the key changes.
    remember(socialUser.email) {
      RegistrationFormState(
        userInfo,
        PasswordWithConfirmationState(FormFieldState()),
        FormFieldState(),
        optInTermsAndConditions,
        optInPrivacyPolicy
      )
    }
  } else {
    val passwordFieldValidators=passwordValidators()
    val userInfo=rememberUserInfoFormState()
    val optInTermsAndConditions=FormFieldState(
      validators = listOf(
        TextValidator(
          errorMessage = stringResource(R.string.validator_required_error_message),
          type = ValidatorType.CHECKED
        )
      )
    )
    val optInPrivacyPolicy=FormFieldState(
      validators = listOf(
        TextValidator(
          errorMessage = stringResource(R.string.validator_required_error_message),
          type = ValidatorType.CHECKED
        )
      )
    )
    // Without a key, this state lives as long as this branch stays in composition; the validators
    // and userInfo from the first pass are the ones kept.
    remember {
      RegistrationFormState(
        userInfo,
        PasswordWithConfirmationState(FormFieldState(validators = passwordFieldValidators)),
        FormFieldState(),
        optInTermsAndConditions,
        optInPrivacyPolicy
      )
    }
  }
  FormLayout(
    modifier = modifier
  ) {
    Column {
      fullName?.let { titleRow(title = it) }
      // The password section is shown only when there is no social user, matching the branch above
      // that leaves social passwords without validators.
      registrationFormContent(
        state = state,
        onLoyaltyTermsClick = onLoyaltyTermsClick,
        onPrivacyPolicyClick = onPrivacy,
        onTermsAndConditionsClick = onTerms,
        loyaltyEnabled = loyaltyEnabled,
        passwordSectionVisible = socialUser == null
      )
      SubmitButton(
        loading = loading,
        onClick = { onRegister(state) }
      )
    }
  }
  // The sheet sits outside FormLayout and reads the current e-mail field text on each
  // recomposition; a submitted code is paired with the same form state the register button uses.
  twoFactorBottomSheet(
    visible = showTwoFactor,
    errorMessage = twoFactorError,
    loading = twoFactorLoading,
    emailSentTo = state.userInfo.email.text,
    date = date,
    onSubmitTwoFactor = { code -> onSubmit(code, state) },
    onCancel = onCancel,
    onResendCode = { onResendCode(state) }
  )
}

@Composable
fun twoFactorBottomSheet(
  visible: Boolean,
  errorMessage: String?,
  loading: Boolean,
  emailSentTo: String,
  date: Date?,
  onSubmitTwoFactor: (String) -> Unit,
  onCancel: () -> Unit,
  onResendCode: () -> Unit,
  modifier: Modifier=Modifier,
)
{
  val title=stringResource(R.string.two_fa_bottom_sheet_title)

  // Visibility is driven only by the visible flag the caller supplies, which twoFactorScreen reads
  // from viewModel.showTwoFactor; all other inputs pass straight through to TwoFactorCodeContent.
  BottomSheet(
    title=title,
    visible=visible,
    onDismiss=null,
    modifier=modifier,
  ) {
    TwoFactorCodeContent(
      emailSentTo = emailSentTo,
      onSubmit = onSubmitTwoFactor,
      onCancel = onCancel,
      onResendCode = onResendCode,
      errorMessage = errorMessage,
      loading = loading,
      date = date
    )
  }
}

fun loginSuccess(
  method: LoginMethod
): AnalyticsEvent
{
  // Pairs the LOGIN event type with the method that succeeded.
  return AnalyticsEvent(
    event=AnalyticsEventType.LOGIN,
    params = LoginEventParams(method)
  )
}

fun loginError(message: String): AnalyticsEvent
{
  // Pairs the LOGIN_ERROR event type with the message.
  return AnalyticsEvent(
    event=AnalyticsEventType.LOGIN_ERROR,
    params = LoginErrorEventParams(message)
  )
}

fun SocialLoginProvider.toSocialMethod(): LoginMethod =
  when (this)
  {
    SocialLoginProvider.FACEBOOK -> LoginMethod.FACEBOOK
    SocialLoginProvider.GOOGLE -> LoginMethod.GOOGLE
  }

fun RegistrationFormState.toUserModel(): UserRegistration
{
  // The user-info fields are converted first and copied across. The password is read as raw text,
  // and optInLoyalty is parsed from its text ("true" gives true, unset gives false). The terms and
  // privacy opt-in fields are not copied into UserRegistration.
  val userInfo=userInfo.toUserInfo()
  return UserRegistration(
    firstName=userInfo.firstName,
    lastName=userInfo.lastName,
    phone = userInfo.phoneNumber,
    birthday=userInfo.birthday, gender=userInfo.gender,
    document=userInfo.document,
    email=userInfo.email,
    password=passwordWithConfirmation.password.text,
    optInLoyalty = optInLoyalty.text.toBoolean(),
    optInNewsletter=userInfo.optInNewsletter,
  )
}
