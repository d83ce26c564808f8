/*
 * Builds the account area's Compose screens: the account menu with its login state, the
 * change-password form with its two-factor sheet, the saved credit card list with delete
 * confirmation, the settings toggles and the help content lists. Screen-level functions get their
 * view model through Koin, read its state values and start side effects with LaunchedEffect or
 * lifecycle effects. They then hand plain values and callbacks down to private content functions.
 * Password submission goes through ValidateAndSubmit, which marks fields for error display and
 * calls onward only when validation passes; the two-factor sheet then sends the entered code
 * together with that same form state. Snackbar texts are resolved from resources during
 * composition and shown from effects.
 */
package app.account

import android.support.v4.media.session.a_2
import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.datastore.preferences.protobuf.r1_2
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import colors.ContentColors
import app.ui.theme.PaletteColors
import colors.SurfaceColors
import components.SectionScaffold
import androidx.compose.animation.AnimatedVisibility as ExpandableContainer
import dialogs.GmAlertDialog
import fields.FormTextField
import app.ui.form.PasswordInput
import app.formfield.FormFieldState as FormField
import java.util.Date
import latam.valnodor.R
import shop.model.AppResult
import shop.model.SocialUser as Onboarding
import shop.model.VerificationStatus
import org.koin.androidx.compose.koinViewModel
import latam.valnodor.modules.account.AccountScreenViewModel as AccountViewModel
import latam.valnodor.modules.account.ChangePasswordScreenViewModel
import latam.valnodor.modules.account.ExchangeAndReturnsScreenViewModel as HelpCenterViewModel
import latam.valnodor.modules.account.FaqScreenViewModel as FaqViewModel
import app.account.AccountSettingsViewModel as SettingsViewModel
import app.formfield.PasswordConfirmationState as NewPasswordState
import app.ui.layout.FormLayout as ScreenScaffold
import snackbar.LocalSnackbarController
import app.ui.spacing.VerticalSpacer as FormSpacer
import app.scroll.UiState
import app.actions.ErrorDark
import app.actions.PrimaryDark
import twofactor.SheetFields2FA
import validation.TextValidator as RequiredValidator
import widgets.BottomActionBar
import app.facebook.FacebookLoginEffect as FacebookLoginLauncher
import shop.model.VerificationCode
import app.actions.ColoredText
import app.util2.AppUtils
import app.util2.GenericErrorContent

/**
 * Draws one tappable row on the card background with a leading icon, a title and a trailing icon,
 * and the whole row uses onClick. With showBadge true the icon takes the highlight color and the
 * title takes ErrorDark; otherwise they take the primary palette color and PrimaryDark.
 */
@Composable
internal fun NavigationRow(
    title: String,
    @DrawableRes iconRes: Int,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    showBadge: Boolean = false,
    opensInBrowser: Boolean = false,
) {
    val badgeColor = if (showBadge) {
        ContentColors.highlight
    } else {
        PaletteColors.primary
    }
    val badgeIconColor = if (showBadge) {
        ErrorDark.INSTANCE
    } else {
        PrimaryDark.INSTANCE
    }
    // The trailing icon hints where the tap leads: an up-right arrow when opensInBrowser is true,
    // a chevron otherwise.
    val iconResource = if (opensInBrowser) {
        R.drawable.ic_arrow_up_right
    } else {
        R.drawable.ic_chevron_right
    }

    SectionScaffold(
        onClick = onClick,
        modifier = modifier.background(SurfaceColors.card),
        suffixIcon = iconResource,
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The icon has no content description because the title text beside it already names
            // the row.
            Icon(
                painter = painterResource(id = iconRes),
                contentDescription = null,
                tint = badgeColor,
            )
            ColoredText(text = title, textColor = badgeIconColor)
        }
    }
}

/**
 * Stateless layer that derives the login flag and passes everything to AccountMenu inside the
 * screen scaffold. The dialog flag is remembered here and handed down as a mutable state, so it
 * lasts as long as this content stays in composition.
 */
@Composable
private fun LoginContent(
    userName: String?,
    accountDescription: String?,
    hasLoyalty: Boolean?,
    loyaltyState: UiState,
    isSessionLoading: Boolean,
    onLoginClick: () -> Unit,
    onMyAccountClick: () -> Unit,
    onMyOrdersClick: () -> Unit,
    onCreateAccountClick: () -> Unit,
    onLogoutClick: () -> Unit,
    onStoreClick: () -> Unit,
    onContactClick: () -> Unit,
    onCustomerServiceClick: () -> Unit,
    onLoyaltyClick: () -> Unit,
    onPrivacyClick: () -> Unit,
    onGoogleResponse: (AppResult) -> Unit,
    onFacebookClick: () -> Unit,
    onSettingsClick: () -> Unit,
    showSettings: Boolean,
    modifier: Modifier,
) {
    val showDialog = remember { mutableStateOf(value = false) }
    // A non-null name is the only login signal used here; for example, a session whose first name
    // is null renders as logged out.
    val isLoggedIn = userName != null
    // The version text is formatted from fixed arguments, so it does not change while the app
    // runs.
    val appVersion = stringResource(id = R.string.account_screen_app_version, "26.10.2", 388)

    ScreenScaffold(
        modifier = modifier.background(SurfaceColors.background),
    ) {
        AccountMenu(
            onLogoutClick = onLogoutClick,
            isLoggedIn = isLoggedIn,
            userName = userName,
            hasLoyalty = hasLoyalty,
            loyaltyState = loyaltyState,
            onLoginClick = onLoginClick,
            onLoyaltyClick = onLoyaltyClick,
            showSettings = showSettings,
            onMyAccountClick = onMyAccountClick,
            onMyOrdersClick = onMyOrdersClick,
            isSessionLoading = isSessionLoading,
            onCreateAccountClick = onCreateAccountClick,
            onGoogleResponse = onGoogleResponse,
            onFacebookClick = onFacebookClick,
            onStoreClick = onStoreClick,
            accountDescription = accountDescription,
            onContactClick = onContactClick,
            onCustomerServiceClick = onCustomerServiceClick,
            onSettingsClick = onSettingsClick,
            onPrivacyClick = onPrivacyClick,
            appVersion = appVersion,
            showDialog = showDialog,
        )
    }
}

/**
 * Connects AccountViewModel to LoginContent. It reads the view model's state values during
 * composition, so a change there recomposes the menu. It also wraps the navigation callbacks in
 * handler objects that receive the view model.
 */
@Composable
internal fun LoginScreen(
    onLoginClick: () -> Unit,
    onMyAccountClick: () -> Unit,
    onCreateAccountClick: () -> Unit,
    onStoreClick: () -> Unit,
    onMyOrdersClick: () -> Unit,
    onCustomerServiceClick: () -> Unit,
    onLoyaltyClick: () -> Unit,
    onPrivacyClick: () -> Unit,
    onSettingsClick: () -> Unit,
    onRedirectToSocialRegistration: (Onboarding) -> Unit,
    modifier: Modifier = Modifier,
    accountViewModel: AccountViewModel = koinViewModel(),
) {
    val context = LocalContext.current
    val snackbarController = LocalSnackbarController.current

    // Runs on each resume, not only on first composition, so returning to this screen calls
    // onResume again.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
        accountViewModel.onResume()
    }

    // Resolved here because stringResource is composable and cannot be called inside the effect's
    // coroutine.
    val missingEmailMessage = stringResource(id = R.string.login_screen_facebook_missing_email_error_message)
    val facebookLoginState = accountViewModel.facebookState.value
    // Keyed on the Facebook state value: each new value cancels the previous run and calls
    // handleFacebookLogin again, while an equal value does not restart it.
    LaunchedEffect(facebookLoginState) {
        accountViewModel.handleFacebookLogin(snackbarController, missingEmailMessage)
    }

    val socialRegistration = accountViewModel.socialUser.value
    // Same pattern for social registration: each new socialUser value passes the redirect callback
    // to handleSocialRegistration.
    LaunchedEffect(socialRegistration) {
        accountViewModel.handleSocialRegistration(onRedirectToSocialRegistration)
    }

    // Receives the request flag and the response callback, so the login result returns to the view
    // model through onFacebookResponse.
    FacebookLoginLauncher(
        accountViewModel.facebookLoginRequested.value,
        accountViewModel::onFacebookResponse,
    )

    // Most navigation goes through the menu's click handlers, which track the tap first. Settings does not.
    LoginContent(
        userName = accountViewModel.socialLoginState.value?.firstName,
        accountDescription = accountViewModel.accountDescription.value,
        loyaltyState = accountViewModel.loyaltyState.value,
        isSessionLoading = accountViewModel.authenticationUiState.value.loading,
        onGoogleResponse = accountViewModel::onGoogleResponse,
        onFacebookClick = accountViewModel::onFacebookClick,
        showSettings = accountViewModel.showSettings,
        hasLoyalty = accountViewModel.socialLoginState.value?.isBeautyClubMember,
        onLoginClick = LoginClickHandler(accountViewModel, onLoginClick)::invoke,
        onMyAccountClick = MyAccountClickAction(accountViewModel, onMyAccountClick)::invoke,
        onMyOrdersClick = MyOrdersClickAction(accountViewModel, onMyOrdersClick)::invoke,
        onCreateAccountClick = CreateAccountClickReference(accountViewModel, onCreateAccountClick)::invoke,
        onLogoutClick = LogoutClickHandler(accountViewModel),
        onStoreClick = StoreClickHandler(accountViewModel, onStoreClick),
        onContactClick = ServicesClickHandler(accountViewModel, context, snackbarController),
        onCustomerServiceClick = CustomerServiceClickHandler(accountViewModel, onCustomerServiceClick),
        onLoyaltyClick = onLoyaltyClick,
        onPrivacyClick = onPrivacyClick,
        onSettingsClick = { onSettingsClick() },
        modifier = modifier,
    )
}

/**
 * Binds the settings view model to the toggle rows. The first toggle reads and flips the vibration
 * option; the parameters named for promotion carry the sound option.
 */
@Composable
internal fun ToggleSettingsRowSection(
    modifier: Modifier = Modifier,
    settingsViewModel: SettingsViewModel = koinViewModel(),
) {
    ToggleSettingsRow(
        modifier = modifier,
        onToggle = settingsViewModel::toggleVibrationOption,
        onPromotionToggle = settingsViewModel::toggleSoundOption,
        isActive = settingsViewModel.vibrationEnabled.value,
        isPromotionActive = settingsViewModel.soundEnabled.value,
    )
}

@Composable
private fun ToggleSettingsRow(
    onToggle: () -> Unit,
    onPromotionToggle: () -> Unit,
    isActive: Boolean,
    isPromotionActive: Boolean,
    modifier: Modifier = Modifier,
) {
    // Both descriptions come from the same two strings, and each flag picks one; for example,
    // isActive true with isPromotionActive false gives the activated text and then the deactivated
    // text.
    val toggleDescription1 =
        if (isActive) {
            stringResource(id = R.string.account_settings_screen_activated_description)
        } else {
            stringResource(id = R.string.account_settings_screen_deactivated_description)
        }
    val toggleDescription2 =
        if (isPromotionActive) {
            stringResource(id = R.string.account_settings_screen_activated_description)
        } else {
            stringResource(id = R.string.account_settings_screen_deactivated_description)
        }

    ScreenScaffold(
        modifier = modifier,
    ) {
        ToggleRowContent(
            onToggle = onToggle,
            toggleDescription1 = toggleDescription1,
            isActive = isActive,
            onPromotionToggle = onPromotionToggle,
            toggleDescription2 = toggleDescription2,
            isPromotionActive = isPromotionActive,
        )
    }
}

/**
 * Puts the submit control in a bottom action bar. enabled and onClick are forwarded unchanged, so
 * callers disable the control by passing false.
 */
@Composable
private fun SubmitButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean,
) {
    BottomActionBar(modifier = modifier) {
        // The bar's content is the code's footer (FooterSlotLambda kind 0: the primary button under the submit text)
        FooterSlotLambda(onClick, enabled, 0)(Unit, currentComposer, 0)
    }
}

/**
 * Lays out the current password field, then the new password with its confirmation. Both are bound
 * to the given form state, so typing updates the same objects that ValidateAndSubmit later checks.
 */
@Composable
internal fun ChangePasswordForm(
    state: PasswordChangeForm,
    onSubmit: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
    ) {
        FormTextField(
            formField = state.currentPassword,
            label = stringResource(id = R.string.change_password_form_current_password_label),
        ) { PasswordInput(field = it) }
        FormSpacer()
        val formField = state.newPassword
        val label = stringResource(id = R.string.change_password_form_new_password_label)
        val errorLabel = stringResource(id = R.string.change_password_form_new_password_confirmation_label)
        // The keyboard's Done key calls onSubmit, so finishing the last field submits along the
        // same path as the bottom button when the caller passes the validating lambda.
        NewPasswordFields(
            formField = formField,
            label = label,
            errorLabel = errorLabel,
            gmKeyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password, imeAction = ImeAction.Done),
            gmKeyboardActions = KeyboardActions(onDone = { onSubmit() }),
        )
    }
}

/**
 * Drives the password change from ChangePasswordScreenViewModel. It derives the sheet's error
 * text, expiry and loading flag from the two-factor and change-password states, and turns new
 * results into snackbars and navigation.
 */
@Composable
internal fun ChangePasswordScreen(
    onChangePasswordSuccess: () -> Unit,
    onReloginError: () -> Unit,
    modifier: Modifier = Modifier,
    screenViewModel: ChangePasswordScreenViewModel = koinViewModel(),
) {
    val snackbarController = LocalSnackbarController.current
    val twoFactorState = screenViewModel.twoFactorState
    val changePasswordState = screenViewModel.changePasswordState
    // The two-factor data is read as a VerificationCode; with no data the value is null, and the
    // timeout text, expiry and error choice below fall back from there.
    val verificationCode = twoFactorState.data as VerificationCode?

    val invalidCodeMessage = stringResource(id = R.string.two_fa_bottom_sheet_invalid_code)
    // Empty text when no code exists, so the timeout string is still formatted with one argument.
    val timeoutMinutes = verificationCode?.let { a_2.j(it) }?.toString().orEmpty()
    val timeoutMessage = stringResource(id = R.string.two_fa_bottom_sheet_timeout, timeoutMinutes)

    // An expiry date means the code timed out; otherwise an invalid code or the request error is shown.
    val messageError =
        if (verificationCode?.timeoutDate != null) {
            timeoutMessage
        } else if (verificationCode?.status == VerificationStatus.INVALID) {
            invalidCodeMessage
        } else {
            screenViewModel.twoFactorState.error?.message
        }

    // Both texts are resolved before the effect because its callbacks run outside composition.
    val reloginErrorMessage = stringResource(id = R.string.change_password_relogin_error)
    val successMessage = stringResource(id = R.string.change_password_screen_success)
    val changePasswordResult = changePasswordState.value
    // Restarts for each new change-password result. onChangePasswordResult receives two callbacks,
    // and each one shows its snackbar before navigating.
    LaunchedEffect(changePasswordResult) {
        screenViewModel.onChangePasswordResult(
            onSuccess = {
                snackbarController.showInfo(message = successMessage)
                onChangePasswordSuccess()
            },
            onReloginError = {
                snackbarController.showInfo(message = reloginErrorMessage)
                onReloginError()
            },
        )
    }
    // Restarts when the two-factor state object changes; if that state carries an error, its
    // message goes to the snackbar as well as to the sheet.
    LaunchedEffect(screenViewModel.twoFactorState) {
        screenViewModel.twoFactorState.error?.let { error ->
            snackbarController.showInfo(message = error.message)
        }
    }

    // A running request of either kind counts as loading, and this flag disables the submit button
    // in TwoFactorSheet.
    val isLoading = changePasswordState.value.loading || screenViewModel.twoFactorState.loading
    // The timeout date takes precedence over the resend date; with neither set, or with no code,
    // expiredAt is null.
    val expiredAt = verificationCode?.timeoutDate ?: verificationCode?.resendDate

    // Submit and resend both go to onUpdatePasswordTap, so resending the code repeats the password
    // update request with the current form.
    TwoFactorSheet(
        onFormStateChanged = screenViewModel::onUpdatePasswordTap,
        isNextLoading = screenViewModel.twoFactorState.loading,
        expiredAt = expiredAt,
        showSheet = screenViewModel.showTwoFactorSheet.value,
        errorMessage = messageError,
        onCloseSheetClick = screenViewModel::onCancelTwoFactor,
        onResendCodeClick = screenViewModel::onUpdatePasswordTap,
        onNextClick = screenViewModel::onSubmit2FA,
        sheetDescription = screenViewModel.emailState.value,
        modifier = modifier,
        isLoading = isLoading,
    )
}

/**
 * Shows the password form with its bottom submit button and also the two-factor code sheet. Both
 * share one formState, so the code is sent together with the passwords already entered.
 */
@Composable
private fun TwoFactorSheet(
    onFormStateChanged: (PasswordChangeForm) -> Unit,
    isNextLoading: Boolean,
    expiredAt: Date?,
    showSheet: Boolean,
    errorMessage: String?,
    onCloseSheetClick: () -> Unit,
    onResendCodeClick: (PasswordChangeForm) -> Unit,
    onNextClick: (String, PasswordChangeForm) -> Unit,
    sheetDescription: String,
    modifier: Modifier,
    formState: PasswordChangeForm =
        run {
            // Validators are rebuilt on each composition, but remember has no keys, so the form
            // keeps the ones it was built with on first composition.
            val passwordValidators = rememberPasswordValidators()
            val requiredValidator =
                RequiredValidator(stringResource(id = R.string.validator_required_error_message), 0)
            remember {
                PasswordChangeForm(
                    currentPassword = FormField(validators = listOf(requiredValidator)),
                    newPassword = NewPasswordState(FormField(validators = passwordValidators)),
                )
            }
        },
    isLoading: Boolean,
) {
    ScreenScaffold(
        modifier = modifier,
        bottomBar = {
            SubmitButton(
                onClick = { ValidateAndSubmit(formState = formState, onSubmit = onFormStateChanged) },
                enabled = !isLoading,
            )
        },
    ) {
        ChangePasswordForm(
            state = formState,
            onSubmit = { ValidateAndSubmit(formState = formState, onSubmit = onFormStateChanged) },
        )
    }

    // The sheet's visibility, error text, loading flag and expiry all come from the caller;
    // onCodeChanged forwards the code and the current form to onNextClick.
    SheetFields2FA(
        isShowSheet = showSheet,
        errorMessage = errorMessage,
        isSheetLoading = isNextLoading,
        description = sheetDescription,
        expiredAt = expiredAt,
        onCodeChanged = { code ->
            onNextClick(code, formState)
        },
        onCloseClick = onCloseSheetClick,
        onResendCode = {
            ValidateAndSubmit(formState = formState, onSubmit = onResendCodeClick)
        },
    )
}

/**
 * Shows the saved credit cards for the view model's card state and reports delete failures in a
 * snackbar.
 */
@Composable
internal fun StatefulPageContent(
    modifier: Modifier = Modifier,
    screenViewModel: CreditCardViewModel = koinViewModel(),
) {
    val snackbarController = LocalSnackbarController.current
    val deleteCardState = screenViewModel.deleteCardState.value
    // Keyed on the delete state value: a new value carrying an error shows its message, and a new
    // value without one shows nothing.
    LaunchedEffect(deleteCardState) {
        screenViewModel.deleteCardState.value.error?.let { error ->
            snackbarController.showInfo(message = error.message)
        }
    }
    // The lambdas supply, in order, a progress indicator, a retry button that refetches the cards,
    // an empty slot, and the list content for the cards value.
    r1_2.b(
        screenViewModel.cardsState.value,
        { CircularProgressIndicator() },
        { ClickableButton(onClick = screenViewModel::fetchCreditCards) },
        {},
    ) { cards ->
        CreditCardListDialog(
            reorderableCardList = cards as List<PaymentMethodModel>,
            deleteCard = screenViewModel::deleteCreditCard,
            modifier = modifier,
        )
    }
}

/**
 * Deletion takes two steps: a delete tap stores the card and opens the confirmation dialog, and
 * only confirm calls deleteCard.
 */
@Composable
private fun CreditCardListDialog(
    reorderableCardList: List<PaymentMethodModel>,
    deleteCard: (PaymentMethodModel) -> Unit,
    modifier: Modifier,
) {
    // Both values are local and remembered, so the pending card and the dialog flag survive
    // recomposition but not leaving composition.
    var showAlertDialog by remember { mutableStateOf(value = false) }
    var selectedCard by remember { mutableStateOf<PaymentMethodModel?>(null) }

    ScreenScaffold(
        modifier = modifier,
    ) {
        CreditCardList(
            cards = reorderableCardList,
            onDeleteClick = { paymentMethodModel ->
                selectedCard = paymentMethodModel
                showAlertDialog = true
            },
        )
    }

    // The dialog's visibility follows showAlertDialog. Confirm copies the stored card to a local
    // value and deletes it only when it is not null, then closes; dismiss clears the stored card
    // and closes.
    GmAlertDialog(
        title = stringResource(id = R.string.credit_card_list_screen_dialog_title),
        text = stringResource(id = R.string.credit_card_list_screen_dialog_text),
        confirmLabel = stringResource(id = R.string.credit_card_list_screen_dialog_confirm_label),
        dismissLabel = stringResource(id = R.string.credit_card_list_screen_dialog_dismiss_label),
        showAlertDialog = showAlertDialog,
        onConfirmClick = {
            val paymentMethod = selectedCard
            if (paymentMethod != null) {
                deleteCard(paymentMethod)
            }
            showAlertDialog = false
        },
        onDismissClick = {
            selectedCard = null
            showAlertDialog = false
        },
    )
}

/**
 * Shows the generic error content and calls onClick from it; the lists here use it as a retry
 * after a failed load.
 */
@Composable
internal fun ClickableButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    AppUtils.GenericErrorContent(onClick = onClick, modifier = modifier)
}

/**
 * Feeds the exchanges-and-returns content state and its fetch function into RefetchableList.
 */
@Composable
internal fun ExchangeAndReturnsScreen(
    modifier: Modifier = Modifier,
    screenViewModel: HelpCenterViewModel = koinViewModel(),
) {
    RefetchableList(
        listState = screenViewModel.contentState.value,
        onRefetchClick = screenViewModel::fetchExchangeAndReturns,
        modifier = modifier,
    )
}

/**
 * Shared by the exchanges screen and FaqScreen. It is given a progress indicator, a retry button
 * wired to onRefetchClick, and a content lambda.
 */
@Composable
internal fun RefetchableList(
    listState: UiState,
    onRefetchClick: () -> Unit,
    modifier: Modifier,
) {
    r1_2.b(
        listState,
        { CircularProgressIndicator() },
        { ClickableButton(onClick = onRefetchClick) },
    ) {
        // The content gets the whole listState rather than the lambda's argument, so
        // ExchangeAndReturnsFaqCard reads its data from that state.
        ExchangeAndReturnsFaqCard(listState, modifier)
    }
}

/**
 * The same list as the exchanges screen, fed by the FAQ view model's content state and fetchFaq.
 */
@Composable
internal fun FaqScreen(
    modifier: Modifier = Modifier,
    screenViewModel: FaqViewModel = koinViewModel(),
) {
    RefetchableList(
        listState = screenViewModel.contentState.value,
        onRefetchClick = screenViewModel::fetchFaq,
        modifier = modifier,
    )
}

/**
 * Wraps the section's actions in AnimatedVisibility, so they animate in when isExpanded turns true
 * and leave composition after the exit animation when it turns false. All four callbacks pass
 * through unchanged.
 */
@Composable
private fun ExpandableSection(
    isExpanded: Boolean,
    action: () -> Unit,
    onSecondaryAction: () -> Unit,
    onClick: (Boolean) -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
) {
    ExpandableContainer(visible = isExpanded) {
        ExpandableSectionContent(
            action = action,
            onSecondaryAction = onSecondaryAction,
            onDismiss = onDismiss,
            onClick = onClick,
        )
    }
}

// Shows the errors of both password fields and submits only when they are valid and the confirmation matches.
private fun ValidateAndSubmit(
    formState: PasswordChangeForm,
    onSubmit: (PasswordChangeForm) -> Unit,
) {
    // Fields are marked before the check, so a failed attempt still leaves their errors visible.
    formState.currentPassword.setFocused(true)
    val newPassword = formState.newPassword
    newPassword.showConfirmationError.value = true
    val newPasswordField = newPassword.field
    newPasswordField.setFocused(true)

    // All three conditions must hold: no current-password errors, no new-password errors, and
    // matching texts. For example, a new password of abc12345 with a confirmation of abc1234 stops
    // here, and onSubmit is not called.
    if (formState.currentPassword.getErrors().isEmpty() &&
        newPasswordField.getErrors().isEmpty() &&
        newPasswordField.text == newPassword.confirmation.value
    ) {
        onSubmit(formState)
    }
}
