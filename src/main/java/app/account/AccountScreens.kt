package app.account

import androidx.compose.foundation.clickable
import app.loyalty.paddedModifier
import components.SectionScaffold
import app.button.ButtonWithIcon
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.MutableState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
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
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.formfield.FormFieldState
import app.snackbar.LocalSnackbarController
import app.ui.checkbox.CheckboxRow
import app.ui.components.SectionDivider
import app.ui.sheet.BottomSheet
import app.navigation2.DeleteAccountSheetContent
import app.ui.form.FormField
import app.ui.form.PasswordInput
import app.ui.form.TextInput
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
 * The help centre (help_center_screen; the graph's content hands it the FAQ and the exchanges): HelpCenterContentLambda's
 * body on the help-centre view model: the exchanges-and-returns card, the FAQ row, back to the account (the screen below),
 * then the contact channels (a tap opens the app that handles it) and the working hours; on error, a retry.
 */
@Composable
fun HelpCenterScreen(
    onFaqClick: () -> Unit,
    onExchangeAndReturnsClick: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: HelpCenterViewModel3 = hiltViewModel(),
) {
    val context = LocalContext.current
    val snackbar = LocalSnackbarController.current
    val scope = rememberCoroutineScope()
    val back = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    val state = viewModel.uiState.value
    val contacts = (state.data as ContactInfo?)?.contacts.orEmpty()
    val channel = { type: ContactChannel -> contacts.firstOrNull { it.type == type } }
    val open = { url: String -> openExternalUrl(context, url) { snackbar.showError(it) } }
    Column(modifier.verticalScroll(rememberScrollState())) {
        AccountHelpContentLambda(
            onExchangeAndReturnsClick,
            onFaqClick,
            { back?.onBackPressed() },
            state,
            { scope.launch { viewModel.loadHelpCenter() } },
            channel(ContactChannel.WHATSAPP), { open("https://wa.me/" + it.toString().filter(Char::isDigit)) },
            channel(ContactChannel.EMAIL), { open("mailto:$it") },
            channel(ContactChannel.PHONE), { open("tel:$it") },
        )(this)
    }
}

/**
 * My data (my_account_user_info_screen, basket_user_info_screen), under the name the graph's content (kinds 5 and 28)
 * and its restart lambda call it, declared nowhere: first and last name and phone (required; phone ten digits), e-mail
 * shown, and the newsletter opt-in; saving sends the update and runs [onBack]; the account can be deleted from the
 * code's delete-account sheet (DeleteAccountSheetContent: its privacy link opens the privacy policy, its exclude-all
 * link the help centre, [onHelpCenter]), which logs out and runs [onAccountDeleted].
 */
@Composable
fun MyAccountDataScreen(
    onBack: () -> Unit,
    onHelpCenter: () -> Unit,
    onAccountDeleted: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: MyAccountUserInfoScreenViewModel = hiltViewModel(),
) {
    val context = LocalContext.current
    val snackbar = LocalSnackbarController.current
    val user by viewModel.currentUser.collectAsState()
    val current = user
    // Before the wait for the user: a deletion clears the session, and with it the user.
    val deleteState = viewModel.deleteState.value
    LaunchedEffect(deleteState) {
        when {
            // The account is gone and the session cleared.
            deleteState.data == true -> onAccountDeleted()
            deleteState.error != null -> snackbar.showError(deleteState.error.message)
        }
    }
    if (current == null) {
        LoadingScreen(modifier)
        return
    }
    val required = context.getString(R.string.validator_required_error_message)
    val state = remember(current.id) {
        AccountState(
            firstName = FormFieldState(listOf(TextValidator(required, ValidatorType.REQUIRED)), current.firstName),
            lastName = FormFieldState(listOf(TextValidator(required, ValidatorType.REQUIRED)), current.lastName),
            document = FormFieldState(),
            phone = FormFieldState(listOf(TextValidator(required, ValidatorType.REQUIRED),
                TextValidator(context.getString(R.string.validator_phone_error_message), 3)), current.phone ?: ""),
            birthday = FormFieldState(),
            gender = FormFieldState(),
            email = FormFieldState(initialValue = current.email, isEnabled = false),
            optInNewsletter = FormFieldState(initialValue = (current.optInNewsletter == true).toString()),
        )
    }
    val showDeleteSheet = remember { mutableStateOf(false) }
    val updateState = viewModel.updateState.value
    val successMessage = stringResource(R.string.user_info_screen_success)
    LaunchedEffect(updateState) {
        when {
            updateState.data != null -> {
                snackbar.showSuccess(successMessage)
                onBack()
            }
            updateState.error != null -> snackbar.showError(updateState.error.message)
        }
    }
    val onSubmit = { form: AccountState ->
        viewModel.submitUserInfo(UserUpdate(firstName = form.firstName.text, lastName = form.lastName.text,
            phone = form.phone.text, optInNewsletter = form.optInNewsletter.text == "true"), "")
    }
    MyAccountDataContent(modifier, state, onSubmit, updateState.loading, showDeleteSheet)
    BottomSheet(null, showDeleteSheet.value, { showDeleteSheet.value = false }) {
        DeleteAccountSheetContent(
            { LegalLinkAction(context, snackbar, 4).invoke() },
            onHelpCenter,
            { viewModel.deleteAccount() },
            deleteState.loading,
            { showDeleteSheet.value = false },
        )
    }
}

/**
 * My data's body: the code's AccountScreenContent case 0 in source form (its other cases are other parts'; its form is
 * the user-info form, AccountState): the header,
 * the form's section, the confirm button (showing [loading]; its action, the lambda ConfirmAccountDataAction was made
 * from, rebuilt when the state or the callback change), a divider and the delete-account row (its action the code's
 * StateAction 6 on [deleteSheetState], which shows the sheet; its text FormFieldsContent kind 8, in the error colour).
 */
@Composable
internal fun MyAccountDataContent(
    modifier: Modifier,
    state: AccountState,
    onConfirm: (AccountState) -> Unit,
    loading: Boolean,
    deleteSheetState: MutableState<Boolean>,
) {
    Column(modifier.fillMaxSize().verticalScroll(rememberScrollState()).paddedModifier(false)) {
        VerticalSpacer()
        AccountDataHeader(state)
        SectionCard(stringResource(R.string.my_account_data_screen_personal_data)) { AccountSectionContent(state) }
        VerticalSpacer()
        VerticalSpacer()
        val confirmAction = remember(state, onConfirm) {
            {
                state.fields.forEach { it.setFocused(true) }
                if (!state.hasErrors()) onConfirm(state)
            }
        }
        ButtonWithIcon(stringResource(R.string.my_account_data_screen_confirm_button), confirmAction,
            Modifier.testTag("user_info_confirm"), fullWidth = true, loading = loading)
        VerticalSpacer()
        SectionDivider()
        val dialogAction = remember { { deleteSheetState.value = true } }
        SectionScaffold(dialogAction, Modifier.testTag("user_info_delete_account"), R.drawable.ic_chevron_right) {
            BodyText(stringResource(R.string.my_account_data_screen_delete_account_button), color = MaterialTheme.colorScheme.error)
        }
        VerticalSpacer()
    }
}

/** My data's header (declared nowhere; its look is not in the code): the customer's e-mail. Written plainly. */
@Composable
private fun AccountDataHeader(state: AccountState) {
    BodyText(state.email.text, Modifier.testTag("user_info_email"))
    VerticalSpacer()
}

/** A titled section (declared nowhere; its look is not in the code). Written plainly. */
@Composable
private fun SectionCard(title: String, content: @Composable () -> Unit) {
    Column(Modifier.fillMaxWidth()) {
        TitleText(title)
        VerticalSpacer()
        content()
    }
}

/**
 * The section's content (AccountScreenContent's AccountSectionContent kind 1, declared nowhere): first and last name,
 * phone, and the newsletter opt-in.
 */
@Composable
private fun AccountSectionContent(state: AccountState) {
    val labels = listOf(R.string.address_form_fields_first_name_label, R.string.address_form_fields_last_name_label,
        R.string.address_form_fields_phone_label)
    val tags = listOf("user_info_first_name", "user_info_last_name", "user_info_phone")
    listOf(state.firstName, state.lastName, state.phone).forEachIndexed { i, field ->
        FormField(state = field, modifier = Modifier.testTag(tags[i]), label = stringResource(labels[i])) {
            TextInput(field = it)
        }
        VerticalSpacer()
    }
    CheckboxRow(state.optInNewsletter.text == "true", stringResource(R.string.registration_form_fields_newsletter_checkbox),
        { state.optInNewsletter.setText(it.toString()) })
}
