package app.account

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.formfield.FormFieldState
import app.navigation4.Screen
import app.snackbar.LocalSnackbarController
import app.ui.buttons.SubmitButton
import app.ui.checkbox.CheckboxRow
import app.ui.components.SectionDivider
import app.ui.dialog.ConfirmationDialog
import app.ui.form.FormField
import app.ui.form.PasswordInput
import app.ui.form.TextInput
import app.ui.layout.FormLayout
import app.ui.loading.LoadingContent
import app.ui.loading.LoadingScreen
import app.ui.spacing.VerticalSpacer
import app.ui.text.BodyText
import app.ui.text.CaptionText
import app.ui.text.TitleText
import latam.valnodor.R
import kotlinx.coroutines.launch
import links.openExternalUrl
import org.koin.androidx.compose.koinViewModel
import latam.valnodor.modules.account.AccountScreenViewModel as AccountViewModel
import latam.valnodor.modules.account.ChangePasswordScreenViewModel
import latam.valnodor.modules.account.MyAccountScreenViewModel
import latam.valnodor.modules.account.MyAccountUserInfoScreenViewModel
import latam.valnodor.modules.account.PrivacyScreenViewModel
import shop.model.ContactChannel
import shop.model.ContactInfo
import shop.model.UserUpdate
import validation.TextValidator
import validation.ValidatorType

/** A route without its optional arguments, as the menus navigate to it. */
private fun Screen.path(): String = route.substringBefore('?')

/** One row of a menu: its text, and a tap that runs [onClick]. */
@Composable
private fun MenuRow(text: String, tag: String, onClick: () -> Unit) {
    BodyText(text, Modifier.fillMaxWidth().clickable(onClick = onClick).padding(16.dp).testTag(tag))
    SectionDivider()
}

/**
 * The account menu's route (account_screen): AccountComposables' LoginScreen, its actions going to
 * their routes; a social user who is no customer yet goes on to the registration.
 */
@Composable
fun AccountScreen(
    navController: NavController,
    modifier: Modifier = Modifier,
    accountViewModel: AccountViewModel = koinViewModel(),
) = LoginScreen(
    onLoginClick = { navController.navigate(Screen.Login.path()) },
    onMyAccountClick = { navController.navigate(Screen.MyAccount.path()) },
    onCreateAccountClick = { navController.navigate(Screen.Registration.path()) },
    onStoreClick = { navController.navigate(Screen.Stores.path()) },
    onMyOrdersClick = { navController.navigate(Screen.OrderList.path()) },
    onCustomerServiceClick = { navController.navigate(Screen.HelpCenter.path()) },
    onLoyaltyClick = { navController.navigate(Screen.Loyalty.path()) },
    onPrivacyClick = { navController.navigate(Screen.Privacy.path()) },
    onSettingsClick = { navController.navigate(Screen.AccountSettings.path()) },
    onRedirectToSocialRegistration = { navController.navigate(Screen.Registration.route.replace("{socialUserEmail}", it.email)) },
    modifier = modifier,
    accountViewModel = accountViewModel,
)

/**
 * My account (my_account_screen): my data, change password, addresses and saved cards (the rows of
 * AccountMenuContent); the addresses' and cards' taps tracked by the code's click references.
 */
@Composable
fun MyAccountScreen(
    navController: NavController,
    modifier: Modifier = Modifier,
    accountViewModel: MyAccountScreenViewModel = hiltViewModel(),
) {
    Column(modifier.verticalScroll(rememberScrollState())) {
        TitleText(stringResource(R.string.my_account_screen_header), Modifier.padding(16.dp))
        accountViewModel.displayName?.let { BodyText(it, Modifier.padding(horizontal = 16.dp)) }
        MenuRow(stringResource(R.string.my_account_screen_my_data), "my_account_data") {
            navController.navigate(Screen.MyAccountUserInfo.path())
        }
        MenuRow(stringResource(R.string.my_account_screen_change_password), "my_account_change_password") {
            navController.navigate(Screen.ChangePassword.path())
        }
        MenuRow(stringResource(R.string.my_account_screen_address), "my_account_addresses",
            AddressClickReference(accountViewModel) { navController.navigate(Screen.MyAddresses.path()) }::invoke)
        MenuRow(stringResource(R.string.my_account_screen_credit_cards), "my_account_credit_cards",
            CreditCardClickReference(accountViewModel) { navController.navigate(Screen.CreditCardList.path()) }::invoke)
    }
}

/**
 * Privacy (privacy_screen): the code's PrivacyScrollContent: the app's terms, privacy policy and web terms, and the
 * loyalty programme's regulation, each opening its page (LegalLinkAction's pages); a page that can't be opened is
 * reported in the snackbar.
 */
@Composable
fun PrivacyScreen(modifier: Modifier = Modifier, viewModel: PrivacyScreenViewModel = koinViewModel()) {
    val context = LocalContext.current
    val snackbar = LocalSnackbarController.current
    Column(modifier.verticalScroll(rememberScrollState())) {
        PrivacyScrollContent(
            true, LegalLinkAction(context, snackbar, 1)::invoke, LegalLinkAction(context, snackbar, 4)::invoke,
            true, PrivacyPolicyClickHandler(viewModel, context, snackbar), {},
            true, { CookiesLinkAction(context, snackbar).invoke() },
        ).invoke(this, currentComposer, 0)
    }
}

/**
 * The help centre's route (help_center_screen): HelpCenterContentLambda's body on the help-centre view model: the
 * exchanges-and-returns card, the FAQ row, back to the account, then the contact channels (a tap opens the app
 * that handles it) and the working hours; on error, a retry.
 */
@Composable
fun HelpCenterScreen(
    navController: NavController,
    modifier: Modifier = Modifier,
    viewModel: HelpCenterViewModel3 = hiltViewModel(),
) {
    val context = LocalContext.current
    val snackbar = LocalSnackbarController.current
    val scope = rememberCoroutineScope()
    val state = viewModel.uiState.value
    val contacts = (state.data as ContactInfo?)?.contacts.orEmpty()
    val channel = { type: ContactChannel -> contacts.firstOrNull { it.type == type } }
    val open = { url: String -> openExternalUrl(context, url) { snackbar.showError(it) } }
    Column(modifier.verticalScroll(rememberScrollState())) {
        AccountHelpContentLambda(
            { navController.navigate(Screen.ExchangeAndReturns.path()) },
            { navController.navigate(Screen.Faq.path()) },
            { navController.popBackStack() },
            state,
            { scope.launch { viewModel.loadHelpCenter() } },
            channel(ContactChannel.WHATSAPP), { open("https://wa.me/" + it.toString().filter(Char::isDigit)) },
            channel(ContactChannel.EMAIL), { open("mailto:$it") },
            channel(ContactChannel.PHONE), { open("tel:$it") },
        )(this)
    }
}

/**
 * The user's data (my_account_user_info_screen, basket_user_info_screen): first and last name and
 * phone (required; phone ten digits), e-mail shown, and the newsletter opt-in; saving sends the
 * update and goes back to [previousEntry]'s screen; the account can be deleted (asked first), which
 * logs out. The view model is kept in [previousEntry]'s store (my account's); the updated user
 * reaches the screens beneath through the session store.
 */
@Composable
fun UserInfoScreen(
    previousEntry: NavBackStackEntry,
    navController: NavController,
    modifier: Modifier = Modifier,
    viewModel: MyAccountUserInfoScreenViewModel = hiltViewModel(previousEntry),
) {
    val context = LocalContext.current
    val snackbar = LocalSnackbarController.current
    val user by viewModel.currentUser.collectAsState()
    val current = user
    if (current == null) {
        LoadingScreen(modifier)
        return
    }
    val required = context.getString(R.string.validator_required_error_message)
    val state = remember(current.id) {
        listOf(
            FormFieldState(listOf(TextValidator(required, ValidatorType.REQUIRED)), current.firstName),
            FormFieldState(listOf(TextValidator(required, ValidatorType.REQUIRED)), current.lastName),
            FormFieldState(listOf(TextValidator(required, ValidatorType.REQUIRED),
                TextValidator(context.getString(R.string.validator_phone_error_message), 3)), current.phone ?: ""),
        )
    }
    var newsletter by remember(current.id) { mutableStateOf(current.optInNewsletter == true) }
    var showDeleteDialog by remember { mutableStateOf(false) }
    val deleteState = viewModel.deleteState.value
    LaunchedEffect(deleteState) {
        when {
            // The account is gone and the session cleared: back to the account menu.
            deleteState.data == true -> if (!navController.popBackStack(Screen.Account.route, inclusive = false)) navController.popBackStack()
            deleteState.error != null -> snackbar.showError(deleteState.error.message)
        }
    }
    val updateState = viewModel.updateState.value
    val successMessage = stringResource(R.string.user_info_screen_success)
    LaunchedEffect(updateState) {
        when {
            updateState.data != null -> {
                snackbar.showSuccess(successMessage)
                navController.popBackStack()
            }
            updateState.error != null -> snackbar.showError(updateState.error.message)
        }
    }
    val submit = {
        state.forEach { it.setFocused(true) }
        if (state.all { it.getErrors().isEmpty() }) {
            viewModel.submitUserInfo(UserUpdate(firstName = state[0].text, lastName = state[1].text, phone = state[2].text,
                optInNewsletter = newsletter), "")
        }
    }
    FormLayout(modifier) {
        BodyText(current.email, Modifier.testTag("user_info_email"))
        VerticalSpacer()
        val labels = listOf(R.string.address_form_fields_first_name_label, R.string.address_form_fields_last_name_label,
            R.string.address_form_fields_phone_label)
        val tags = listOf("user_info_first_name", "user_info_last_name", "user_info_phone")
        state.forEachIndexed { i, field ->
            FormField(state = field, modifier = Modifier.testTag(tags[i]), label = stringResource(labels[i])) {
                TextInput(field = it)
            }
            VerticalSpacer()
        }
        CheckboxRow(newsletter, stringResource(R.string.registration_form_fields_newsletter_checkbox), { newsletter = it })
        SubmitButton(onClick = submit, loading = updateState.loading)
        TextButton(onClick = { showDeleteDialog = true }, Modifier.testTag("user_info_delete_account")) {
            Text(stringResource(R.string.my_account_data_screen_delete_account_button), color = MaterialTheme.colorScheme.error)
        }
    }
    ConfirmationDialog(
        title = stringResource(R.string.my_account_data_screen_delete_account_button),
        text = stringResource(R.string.delete_account_bottom_sheet_message),
        confirmText = stringResource(R.string.delete_account_bottom_sheet_submit_button),
        dismissText = stringResource(R.string.delete_account_bottom_sheet_cancel_button),
        visible = showDeleteDialog,
        onConfirm = {
            showDeleteDialog = false
            viewModel.deleteAccount()
        },
        onDismiss = { showDeleteDialog = false },
    )
}

/**
 * Change password's route (change_password_screen): AccountComposables' ChangePasswordScreen;
 * done, back to my account; the session lost, to the log-in.
 */
@Composable
fun ChangePasswordScreen(
    navController: NavController,
    modifier: Modifier = Modifier,
    viewModel: ChangePasswordScreenViewModel = koinViewModel(),
) = ChangePasswordScreen(
    onChangePasswordSuccess = { navController.popBackStack() },
    onReloginError = { navController.navigate(Screen.Login.path()) },
    modifier = modifier,
    screenViewModel = viewModel,
)
