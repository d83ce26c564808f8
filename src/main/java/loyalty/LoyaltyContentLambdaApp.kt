package loyalty

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.account.CookiesLinkAction
import app.membership.LoyaltyMenuResponse
import app.snackbar.SnackbarController
import latam.valnodor.modules.loyalty.LoyaltyScreenViewModel as PaymentViewModel

/**
 * The loyalty screen's content (`loyaltycontent.LoyaltyContentLambda`), kind 4 of the catalogue's R8-merged
 * `app/filter/ScreenContentLambda.java` (left out, unchanged), copied in source form: nothing while the menu has no
 * data; else the card with the join dialog and its values and handlers, each remembered on its inputs. Mended names of
 * the view model (`PaymentViewModel`): `menuResult()` is `loyaltyState` (its menu mapped by `loyaltyMenu`: the code's
 * mapping is out), `userName()` `fullName`, `userState` `orderState`, `uiState` `screenState`, `scoreState` (the
 * prizes) `prizesState`, `handleScoreTryAgain` `refresh`. `OpenCookiesPolicy` (out: its adapter and link helper are
 * declared nowhere) is its built twin `app.account.CookiesLinkAction` (the same link, the same error path).
 */
@Composable
fun LoyaltyContentLambda(
    vm: PaymentViewModel,
    context: Context,
    snackbar: SnackbarController,
    onLogin: () -> Unit,
    onHistory: () -> Unit,
    onMenuClick: (String) -> Unit,
    onBannerClick: (Any?) -> Unit,
    navigator: Modifier,
) {
    val scoreState = vm.prizesState
    // Nothing is drawn while the menu data is null.
    val loyaltyMenu = (vm.loyaltyState.data as LoyaltyMenuResponse?)?.let { loyaltyMenu(it) } ?: return
    val isLoading = vm.isLoadingState.value
    val userName = vm.fullName
    val user = vm.orderState.value
    // A null user yields a null membership flag, not false.
    val isBeautyClubMember = user?.isBeautyClubMember
    val uiState = vm.screenState
    val levelsInfo = loyaltyMenu.levelsInfo
    val scoreList = scoreState.value.data as List<*>?
    val scoreLoading = scoreState.value.loading
    val menuItems = loyaltyMenu.items
    val smallBanner = loyaltyMenu.smallBanner
    val signupCallback = remember(vm) { BeginSignupClick(vm) }
    val joinCallback = remember(vm) { vm::handleJoinClick }
    val cookiesCallback = remember(context, snackbar) { CookiesLinkAction(context, snackbar) }
    val retryCallback = remember(vm) { vm::refresh }
    val loginCallback = remember(vm, onLogin) { LoginClickHandler(vm, onLogin) }
    val historyCallback = remember(vm, onHistory) { HistoryClickHandler(vm, onHistory) }
    val menuCallback = remember(vm, onMenuClick) { MenuClickHandler(vm, onMenuClick) }
    val bannerCallback = remember(vm, onBannerClick) { BannerClickHandler(vm, onBannerClick) }
    val impressionCallback = remember(vm) { { banner: Any? -> vm.handleBannerImpression(banner as shop.model.Banner2) } }
    ConfirmDialogWithOptions(
        isLoading, userName, isBeautyClubMember, uiState, levelsInfo, scoreList, scoreLoading, menuItems, smallBanner,
        { signupCallback.invoke() }, joinCallback, { cookiesCallback.invoke() }, retryCallback,
        { loginCallback.invoke() }, { historyCallback.invoke() }, menuCallback, bannerCallback, impressionCallback,
        navigator,
    )
}
