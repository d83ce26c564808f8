package loyalty

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.DialogProperties
import androidx.datastore.preferences.protobuf.r1_2
import androidx.hilt.navigation.compose.hiltViewModel
import app.scroll.UiState
import app.snackbar.SnackbarController
import app.ui.loading.LoadingScreen
import latam.valnodor.R
import latam.valnodor.modules.loyalty.LoyaltyScreenViewModel as BasketDetailsResponse
import shop.model.Banner2
import snackbar.LocalSnackbarController

// The loyalty screen's entry (AccountHeader) and its card with the join dialog (ConfirmDialogWithOptions), copied out
// of LoyaltyScreensKt.kt (left out of the build; there they stay as they were) in source form: the lowered groups,
// changed masks and restart lambdas (ScreenRestartLambda, DashboardRestartLambda, ScreenContent.java) are the
// compiler's own here. Their names: BasketDetailsResponse is the module's LoyaltyScreenViewModel (the code asks Koin
// for it; the app's DI gives it), its menuState() the loyaltyState; Cards.Card the material card; the state switch
// r1_2.b the kit's; ContentPlaceholder (LoyaltyStaticLambda 1, declared nowhere) the loading screen,
// ViewModelContentLambda kind 1 the code's retry content LoyaltyLambda kind 1; DashboardContentLambda the body
// LoyaltyScreenContent (its seventeen values in the same order); DismissDialogLambda the remembered dismiss below.

/**
 * The loyalty programme (loyalty_screen, home_loyalty_screen): its effects, then the menu's state: loading, its error
 * (the retry), or the content (`LoyaltyContentLambda`, the catalogue's `ScreenContentLambda` kind 4, copied in
 * LoyaltyContentLambdaApp.kt). [onRedirect] takes the banner's redirect (the lowered signature's String is the
 * handler's Object). The code's menu effect (`KeyedCoroutineLambdaGroup` 17: the item whose code [title] names picked
 * at once, as `BranchingSuspendLambda` 17 does) is not here: the menu's items carry no code (`LoyaltyMenuItem`) and
 * no caller fills [title] (home sends it empty, the account's link the route's placeholder).
 */
@Composable
fun AccountHeader(
    title: String?,
    onLoginClick: () -> Unit,
    onHistoryClick: () -> Unit,
    onMenuClick: (String) -> Unit,
    onRedirect: (Any?) -> Unit,
    modifier: Modifier = Modifier,
    loyaltyMenuViewModel: BasketDetailsResponse = hiltViewModel(),
) {
    val viewModel = loyaltyMenuViewModel
    val context = LocalContext.current
    val snackbarController = LocalSnackbarController.current
    LaunchedEffect(Unit) { loadMenu(viewModel) }

    val errorMessage = stringResource(R.string.loyalty_enrollment_error_message)
    val enrollmentState = viewModel.enrollmentEvent.value
    // Keyed on the current enrollment state, so each new state value reaches the effect.
    LaunchedEffect(enrollmentState) { enrollmentEffect(viewModel, snackbarController, errorMessage, enrollmentState) }

    val currentMenuState = viewModel.loyaltyState
    r1_2.b(currentMenuState, { LoadingScreen() }, { Lowered(LoyaltyLambda(viewModel, 1)) }) {
        LoyaltyContentLambda(viewModel, context, snackbarController, onLoginClick, onHistoryClick, onMenuClick, onRedirect, modifier)
    }
}

/**
 * The card of the loyalty screen's body and its join dialog: the body's join start opens the dialog (the flag it is
 * handed), whose confirm is [onSecond] (the enrolment) and link [onThird] (the programme's terms); its dismiss closes it.
 */
@Composable
fun ConfirmDialogWithOptions(
    flag: Boolean,
    title: String?,
    b: Boolean?,
    state: UiState?,
    content: ArrayList<*>?,
    navigationList: List<*>?,
    isEnabled: Boolean,
    extra: ArrayList<*>?,
    details: Banner2?,
    onFirst: (() -> Unit)?,
    onSecond: (() -> Unit)?,
    onThird: (() -> Unit)?,
    onFourth: (() -> Unit)?,
    onFifth: (() -> Unit)?,
    onSixth: (() -> Unit)?,
    onFirstSelect: ((Any?) -> Any?)?,
    onSecondSelect: ((Any?) -> Any?)?,
    onThirdSelect: ((Any?) -> Any?)?,
    modifier: Modifier = Modifier,
) {
    // The visibility state starts as false and is created only once, so it survives recomposition.
    val dialogVisible = remember { mutableStateOf(false) }
    Card(modifier) {
        val body = DashboardContentLambda(
            flag, title, b, state, content, onFirst, onFifth, onFourth, dialogVisible, onSixth, details,
            onSecondSelect, onThirdSelect, isEnabled, navigationList, extra, onFirstSelect,
        )
        Lowered { composer, changed -> body.invoke(this, composer, changed) }
    }
    val showDialog = dialogVisible.value
    // Stored once and shared, so the dialog receives the same dismiss instance on every pass.
    val onDismiss = remember { { dialogVisible.value = false } }
    ConfirmDialog(showDialog, onDismiss, onSecond, onThird, null, null)
}

/** The body's seventeen values in ConfirmDialogWithOptions' order, as the lowered body takes them. */
@Suppress("UNCHECKED_CAST")
private fun DashboardContentLambda(
    flag: Boolean, title: String?, b: Boolean?, state: UiState?, content: ArrayList<*>?, onFirst: (() -> Unit)?,
    onFifth: (() -> Unit)?, onFourth: (() -> Unit)?, dialogVisible: MutableState<Boolean>, onSixth: (() -> Unit)?,
    details: Banner2?, onSecondSelect: ((Any?) -> Any?)?, onThirdSelect: ((Any?) -> Any?)?, isEnabled: Boolean,
    navigationList: List<*>?, extra: ArrayList<*>?, onFirstSelect: ((Any?) -> Any?)?,
) = LoyaltyScreenContent(
    flag, title, b, state ?: UiState(), content as ArrayList<Any?>, onFirst as kotlin.jvm.functions.Function0<Unit>, onFifth as kotlin.jvm.functions.Function0<Unit>,
    onFourth as kotlin.jvm.functions.Function0<Unit>, dialogVisible, onSixth as kotlin.jvm.functions.Function0<Unit>, details,
    onSecondSelect as kotlin.jvm.functions.Function1<Banner2, Unit>, onThirdSelect as kotlin.jvm.functions.Function1<Banner2, Unit>, isEnabled,
    navigationList as List<shop.model.LoyaltyPrize>?, extra as ArrayList<shop.model.LoyaltyMenuItem>,
    onFirstSelect as kotlin.jvm.functions.Function1<shop.model.LoyaltyMenuItem, Unit>,
)

/**
 * `Dialogs.ConfirmDialog` (dialogs.Dialogs, declared nowhere; written from its one call): the join's confirmation
 * while [visible], its confirm the enrolment, its link the programme's terms, its dismiss (button, back, a tap
 * outside) [onDismiss]. The confirm hands on and closes the dialog as its dismiss does. The call's last two slots,
 * which it fills with null, are taken as the modifier and the dialog's properties (null: the defaults).
 */
@Composable
private fun ConfirmDialog(
    visible: Boolean,
    onDismiss: () -> Unit,
    onConfirm: (() -> Unit)?,
    onTermsClick: (() -> Unit)?,
    modifier: Modifier?,
    properties: DialogProperties?,
) {
    if (!visible) return
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = { onConfirm?.invoke(); onDismiss() }) { Text(stringResource(R.string.loyalty_join_dialog_confirm)) }
        },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.loyalty_join_dialog_dismiss)) } },
        modifier = modifier ?: Modifier,
        title = { Text(stringResource(R.string.loyalty_join_dialog_title)) },
        text = {
            TextButton(onClick = { onTermsClick?.invoke() }) { Text(stringResource(R.string.loyalty_join_dialog_text)) }
        },
        properties = properties ?: DialogProperties(),
    )
}

/**
 * The screen's load (`LoadMenuEffect` 1, declared nowhere; `LoyaltyLoadLambda`'s other kinds load the history, which
 * this screen does not show): the programme's menu the state switch reads, and, for a member, her score and prizes
 * (what the written route loaded on her arrival; no first-commit piece loads the prizes for this screen).
 */
private fun loadMenu(viewModel: BasketDetailsResponse) {
    viewModel.fetchLoyaltyMenu()
    if (viewModel.orderState.value?.optInLoyalty == true) {
        viewModel.refresh()
        viewModel.fetchPrizes()
    }
}

/**
 * The enrolment's effect (`CoroutineLambdaGroup` 24, declared nowhere; it is handed the view model, the snackbar and
 * the error's text): a failed enrolment shows the text; a done one loads the new member's score and prizes.
 */
private fun enrollmentEffect(
    viewModel: BasketDetailsResponse,
    snackbarController: SnackbarController,
    errorMessage: String,
    enrollmentState: UiState,
) {
    when {
        enrollmentState.error != null -> snackbarController.showError(errorMessage)
        enrollmentState.data != null -> {
            viewModel.refresh()
            viewModel.fetchPrizes()
        }
    }
}
