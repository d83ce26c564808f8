package app.account

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import app.helpers.IntentUtils2
import app.helpers.requestGoogleSignIn
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import app.button.AppButton
import app.home.AccountHeader
import app.loyalty.paddedModifier
import app.scroll.UiState
import app.ui.button.ButtonStyle
import app.ui.components.SectionDivider
import app.ui.loading.LoadingIndicator
import app.ui.spacing.VerticalSpacer
import app.ui.text.BodyText
import app.ui.theme.ColorTokens
import app.ui.theme.NeutralColors
import app.util2.AppUtils
import app.util2.FacebookSocialLoginButton
import dialogs.GmAlertDialog
import latam.valnodor.R
import shop.model.AppResult

/**
 * This draws the account menu column (the code's MyAccountContent, LoginContent's scaffold content, in source form under
 * the name LoginContent calls). Composed after that column, it also draws the logout confirmation dialog. The rows are
 * the code's NavigationRow (the lowered call's `menuItem`: text, icon, tap, modifier, highlighted, opens outside).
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
        // Logged-in users see the header, profile and orders items; guests see only the guest
        // menu in their place.
        if (isLoggedIn) {
            AccountHeader.header(
                userName.orEmpty(), hasLoyalty, loyaltyState, onLoginClick, onLoyaltyClick, showSettings,
                Modifier.background(ColorTokens.headerBackground, RectangleShape).paddedModifier(false),
            )
            NavigationRow(stringResource(R.string.my_account_screen_header), R.drawable.ic_account, onMyAccountClick,
                Modifier.testTag("account_my_account"))
            NavigationRow(stringResource(R.string.account_screen_my_orders), R.drawable.ic_shopping, onMyOrdersClick,
                Modifier.testTag("account_my_orders"))
        } else {
            guestMenu(isSessionLoading, onLoginClick, onCreateAccountClick, onGoogleResponse, onFacebookClick)
        }
        // The loyalty item depends only on this flag, not on whether the user is logged in.
        if (showSettings) {
            NavigationRow(stringResource(R.string.account_screen_loyalty), R.drawable.ic_loyalty_points_black, onLoyaltyClick,
                Modifier.testTag("account_loyalty"))
        }
        NavigationRow(stringResource(R.string.account_screen_store), R.drawable.ic_store, onStoreClick, Modifier.testTag("account_stores"))
        // Only whether the services page is known matters here; the item's text is a resource.
        if (accountDescription != null) {
            NavigationRow(stringResource(R.string.account_screen_services), R.drawable.ic_calendar, onContactClick,
                Modifier.testTag("account_contact"), opensInBrowser = true)
        }
        NavigationRow(stringResource(R.string.account_screen_customer_service), R.drawable.ic_round_question_mark,
            onCustomerServiceClick, Modifier.testTag("account_customer_service"))
        NavigationRow(stringResource(R.string.account_settings_screen_header), R.drawable.ic_settings, onSettingsClick,
            Modifier.testTag("account_settings"))
        NavigationRow(stringResource(R.string.account_screen_privacy), R.drawable.ic_page, onPrivacyClick, Modifier.testTag("account_privacy"))
        if (isLoggedIn) {
            SectionDivider(Modifier.background(NeutralColors.background, RectangleShape).fillMaxWidth())
            NavigationRow(stringResource(R.string.account_screen_logout), R.drawable.ic_logout, { showDialog.value = !showDialog.value },
                Modifier.testTag("account_logout"), showBadge = true)
        }
        VerticalSpacer(large = true)
        BodyText(appVersion, Modifier.align(Alignment.CenterHorizontally))
        VerticalSpacer(large = true)
    }
    // Composed outside the column and for guests too: its visibility comes only from showDialog.
    GmAlertDialog(
        title = stringResource(R.string.account_screen_dialog_title),
        text = stringResource(R.string.account_screen_dialog_text),
        confirmLabel = stringResource(R.string.account_screen_dialog_confirm_label),
        dismissLabel = stringResource(R.string.account_screen_dialog_dismiss_label),
        showAlertDialog = showDialog.value,
        // Rebuilt when onLogoutClick changes, so the dialog never calls an earlier logout callback.
        onConfirmClick = remember(onLogoutClick) {
            {
                showDialog.value = false
                onLogoutClick()
            }
        },
        onDismissClick = { showDialog.value = false },
    )
}

/**
 * The guest's part of the menu (the lowered call's `guestMenu`, declared nowhere; its look is not in the code): log in
 * and create an account, the Facebook log-in and Google's (IntentUtils2.requestGoogleSignIn, its answer handed to
 * [onGoogleResponse]); while the session loads, its indicator.
 */
@Composable
private fun guestMenu(
    isLoading: Boolean,
    onLoginClick: () -> Unit,
    onCreateAccountClick: () -> Unit,
    onGoogleResponse: (AppResult) -> Unit,
    onFacebookClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    Column(modifier.paddedModifier(false)) {
        if (isLoading) LoadingIndicator(Modifier.align(Alignment.CenterHorizontally))
        VerticalSpacer()
        AppButton(stringResource(R.string.login_screen_button_submit), onLoginClick, Modifier.testTag("account_login"), fullWidth = true)
        VerticalSpacer(compact = true)
        AppButton(stringResource(R.string.login_screen_registration_button), onCreateAccountClick, Modifier.testTag("account_create"),
            style = ButtonStyle.Secondary, fullWidth = true)
        VerticalSpacer(compact = true)
        AppUtils.FacebookSocialLoginButton(onFacebookClick)
        VerticalSpacer(compact = true)
        AppButton(stringResource(R.string.login_screen_google_button), {
            IntentUtils2.requestGoogleSignIn({ onGoogleResponse(it as AppResult) }, scope, context, context)
        }, Modifier.testTag("account_google"), style = ButtonStyle.Secondary, fullWidth = true, iconRes = R.drawable.ic_google)
        VerticalSpacer()
    }
}
