package loyalty

import android.net.Uri
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import app.home.navigateToRedirect
import app.home.toRedirect
import shop.model.Banner2
import shop.model.Redirect2
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import app.membership.LoyaltyMenuResponse
import app.navigation4.Screen
import app.ui.loading.LoadingScreen
import latam.valnodor.modules.loyalty.LoyaltyScreenViewModel
import shop.model.LoyaltyLevel
import shop.model.LoyaltyMenuItem
import shop.model.LoyaltyPrize
import shop.model.LoyaltyProgram

/** Draws one of the code's lowered contents (it takes the composer and its changed flags) in its own group. */
@Composable
internal fun Lowered(content: (Composer, Int) -> Any?) {
    content(currentComposer, 0)
}

/**
 * The loyalty programme (loyalty_screen, home_loyalty_screen; ScreenRegistry.getLoyaltyScreen
 * calls it): while the programme's menu loads, the loading screen; its error, the code's retry content
 * (LoyaltyLambda kind 1); once loaded, the code's body, LoyaltyScreenContent (its lowered form mended in place), with the seventeen values the code's
 * LoyaltyContentLambda (the catalogue's unbuilt ScreenContentLambda kind 4) hands ConfirmDialogWithOptions for it,
 * in that order: the enrolment's loading (no enrolment runs here: false), the member's name, her membership, the
 * score, the menu's levels, the join's start (BeginSignupClick), log-in (LoginClickHandler), the score's retry, the
 * join dialog's flag, the history (HistoryClickHandler), the menu's banner (BannerClickHandler; its impression,
 * the view model's handleBannerImpression, is declared nowhere), the prizes' loading and the prizes, the menu's
 * items and their click (MenuClickHandler: the item kept for the menu route, which opens under the item's title).
 * [menuTitle] is the code of an item the code's screen picks at once (BranchingSuspendLambda 17, out with that
 * screen); no caller fills it (home sends it empty, the account's link the route's own placeholder), so it goes
 * unused. The history and menu open in the same tab's copy of their routes.
 */
@Composable
@Suppress("UNCHECKED_CAST")
fun LoyaltyScreen(
    navController: NavHostController,
    menuTitle: String?,
    modifier: Modifier = Modifier,
    viewModel: LoyaltyScreenViewModel = hiltViewModel(),
) {
    val user = viewModel.orderState.value
    LaunchedEffect(user?.id) {
        if (user?.optInLoyalty == true) {
            viewModel.refresh()
            viewModel.fetchPrizes()
        }
    }
    LaunchedEffect(Unit) { viewModel.fetchLoyaltyMenu() }
    val home = navController.currentBackStackEntry?.destination?.route?.startsWith("home_") == true
    val context = LocalContext.current
    val joinState = remember { mutableStateOf(false) }
    val menuState = viewModel.loyaltyState
    val menu = menuState.data as LoyaltyMenuResponse?
    Column(modifier.verticalScroll(rememberScrollState()).testTag("loyalty_screen")) {
        when {
            menu != null -> {
                val signup = BeginSignupClick(viewModel)
                val login = LoginClickHandler(viewModel) { navController.navigate(Screen.Login.route.substringBefore('?')) }
                val history = HistoryClickHandler(viewModel) {
                    navController.navigate((if (home) Screen.HomeLoyaltyHistory else Screen.LoyaltyHistory).route)
                }
                val onMenuClick = MenuClickHandler(viewModel) { title: String ->
                    navController.navigate((if (home) Screen.HomeLoyaltyMenu else Screen.LoyaltyMenu).route.replace("{menuTitle}", Uri.encode(title)))
                }
                val onBannerClick = BannerClickHandler(viewModel) { redirect -> navigateToRedirect(navController, context, redirect as Redirect2) }
                val prizes = viewModel.prizesState.value
                val body = LoyaltyScreenContent(
                    false, viewModel.fullName, user?.optInLoyalty, viewModel.screenState, menuLevels(menu) as ArrayList<Any?>,
                    callback { signup.invoke() }, callback { login.invoke() }, callback { viewModel.refresh() }, joinState,
                    callback { history.invoke() },
                    menu.smallBanner?.let { Banner2(it.imageUrl, it.alt, it.redirectParams?.toRedirect(), null, null, null) },
                    callback { banner: Banner2 -> onBannerClick.invoke(banner) }, callback { _: Banner2 -> }, prizes.loading,
                    prizes.data as List<LoyaltyPrize>?, menu.items.mapTo(ArrayList()) { menuItem(it) },
                    callback { item: LoyaltyMenuItem -> onMenuClick.invoke(item) },
                )
                Lowered { composer, changed -> body.invoke(this, composer, changed) }
            }
            menuState.error != null -> Lowered(LoyaltyLambda(viewModel, 1))
            else -> LoadingScreen()
        }
    }
}

/** A callback as the lowered body's parameters type it (the runtime's Java function interfaces). */
private fun callback(action: () -> Unit) = action as kotlin.jvm.functions.Function0<Unit>

private fun <T> callback(action: (T) -> Unit) = action as kotlin.jvm.functions.Function1<T, Unit>

/** The programme's levels, from its menu (the score card reads them). */
fun menuLevels(menu: LoyaltyMenuResponse): ArrayList<LoyaltyLevel> =
    menu.levelsInfo.mapTo(ArrayList()) { LoyaltyLevel(LoyaltyProgram.valueOf(it.type.name), it.minValue, it.maxValue, ArrayList()) }
