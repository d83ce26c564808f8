package app.account

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.scroll.UiState
import app.ui.loading.LoadingIndicator
import app.ui.text.BodyText
import app.ui.text.CaptionText
import app.ui.text.TitleText
import dialogs.GmAlertDialog
import latam.valnodor.R
import shop.model.AppResult
import shop.model.LoyaltyScore

/**
 * The account menu's rows (LoginContent's body). Signed out: log in and create an account
 * (no social button: README, account round 4); signed in: the user's name and e-mail, the loyalty score, my account, my orders. Always:
 * stores, contact, customer service, loyalty, privacy, settings, and the app version; signed in,
 * log out with its confirmation ([showDialog]). Written from its caller.
 */
@Composable
internal fun AccountMenu(
    onLogoutClick: () -> Unit,
    isLoggedIn: Boolean,
    userName: String?,
    hasLoyalty: Boolean?,
    loyaltyState: UiState,
    onLoginClick: () -> Unit,
    onLoyaltyClick: () -> Unit,
    showSettings: Boolean,
    onMyAccountClick: () -> Unit,
    onMyOrdersClick: () -> Unit,
    isSessionLoading: Boolean,
    onCreateAccountClick: () -> Unit,
    onGoogleResponse: (AppResult) -> Unit,
    onFacebookClick: () -> Unit,
    onStoreClick: () -> Unit,
    accountDescription: String?,
    onContactClick: () -> Unit,
    onCustomerServiceClick: () -> Unit,
    onSettingsClick: () -> Unit,
    onPrivacyClick: () -> Unit,
    appVersion: String,
    showDialog: MutableState<Boolean>,
) {
    Column {
        if (isSessionLoading) LoadingIndicator()
        if (isLoggedIn) {
            TitleText(userName.orEmpty(), Modifier.padding(16.dp).testTag("account_user_name"))
            accountDescription?.let { BodyText(it, Modifier.padding(horizontal = 16.dp)) }
            val score = loyaltyState.data as? LoyaltyScore
            if (hasLoyalty == true && score != null) {
                CaptionText(score.level.name + " · " + score.score, Modifier.padding(horizontal = 16.dp).testTag("account_loyalty_score"))
            }
            NavigationRow(stringResource(R.string.my_account_screen_header), R.drawable.ic_account, onMyAccountClick, Modifier.testTag("account_my_account"))
            NavigationRow(stringResource(R.string.account_screen_my_orders), R.drawable.ic_order, onMyOrdersClick, Modifier.testTag("account_my_orders"))
        } else {
            NavigationRow(stringResource(R.string.login_screen_button_submit), R.drawable.ic_account, onLoginClick, Modifier.testTag("account_login"))
            NavigationRow(stringResource(R.string.login_screen_registration_button), R.drawable.ic_account, onCreateAccountClick, Modifier.testTag("account_create"))
        }
        NavigationRow(stringResource(R.string.account_screen_store), R.drawable.ic_store, onStoreClick, Modifier.testTag("account_stores"))
        NavigationRow(stringResource(R.string.account_screen_contact), R.drawable.ic_page, onContactClick, Modifier.testTag("account_contact"), opensInBrowser = true)
        NavigationRow(stringResource(R.string.account_screen_customer_service), R.drawable.ic_page, onCustomerServiceClick, Modifier.testTag("account_customer_service"))
        NavigationRow(stringResource(R.string.account_screen_loyalty), R.drawable.ic_loyalty_points_black, onLoyaltyClick, Modifier.testTag("account_loyalty"))
        NavigationRow(stringResource(R.string.account_screen_privacy), R.drawable.ic_page, onPrivacyClick, Modifier.testTag("account_privacy"))
        if (showSettings) {
            NavigationRow(stringResource(R.string.account_settings_screen_header), R.drawable.ic_page, onSettingsClick, Modifier.testTag("account_settings"))
        }
        if (isLoggedIn) {
            NavigationRow(stringResource(R.string.account_screen_logout), R.drawable.ic_account, { showDialog.value = true }, Modifier.testTag("account_logout"))
        }
        CaptionText(appVersion, Modifier.padding(16.dp))
    }
    GmAlertDialog(
        title = stringResource(R.string.account_screen_dialog_title),
        text = stringResource(R.string.account_screen_dialog_text),
        confirmLabel = stringResource(R.string.account_screen_dialog_confirm_label),
        dismissLabel = stringResource(R.string.account_screen_dialog_dismiss_label),
        showAlertDialog = showDialog.value,
        onConfirmClick = {
            showDialog.value = false
            onLogoutClick()
        },
        onDismissClick = { showDialog.value = false },
    )
}
