package loyalty

import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import app.membership.LoyaltyMenuResponse
import app.navigation4.Screen
import app.button.AppButton
import app.ui.components.SectionDivider
import app.ui.loading.LoadingScreen
import app.util2.AppUtils
import app.util2.GenericErrorContent
import app.ui.text.BodyText
import app.ui.text.CaptionText
import app.ui.text.TitleText
import app.ui.topbar.SimpleTopBar
import latam.valnodor.R
import latam.valnodor.modules.loyalty.LoyaltyScreenViewModel
import shop.model.LoyaltyLevel
import shop.model.LoyaltyPrize
import shop.model.LoyaltyProgram
import shop.model.LoyaltyScore
import java.text.SimpleDateFormat
import java.util.Locale

private val dateFormat get() = SimpleDateFormat("dd/MM/yyyy", Locale("es", "MX"))

/** Draws one of the code's lowered contents (it takes the composer and its changed flags) in its own group. */
@Composable
internal fun Lowered(content: (Composer, Int) -> Any?) {
    content(currentComposer, 0)
}

/** One row that opens another screen. */
@Composable
private fun LinkRow(text: String, tag: String, onClick: () -> Unit) {
    BodyText(text, Modifier.fillMaxWidth().clickable(onClick = onClick).padding(16.dp).testTag(tag))
    SectionDivider()
}

/**
 * The loyalty programme (loyalty_screen, home_loyalty_screen; ScreenRegistry.getLoyaltyScreen
 * calls it). Signed out: join the programme by logging in. A member: points and level, member
 * since, the points history and the prizes; for anyone, the programme's menu, an item of which opens
 * the menu route on it. [menuTitle] is the code of an item the code's screen picks at once
 * (BranchingSuspendLambda 17, out with that screen); no caller fills it (home sends it empty, the
 * account's link the route's own placeholder), so it goes unused. The history and menu open in the
 * same tab's copy of their routes.
 */
@Composable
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
    Column(modifier.verticalScroll(rememberScrollState())) {
        if (user == null || !user.optInLoyalty) {
            BodyText(stringResource(R.string.loyalty_header_join), Modifier.padding(16.dp))
            if (user == null) {
                AppButton(stringResource(R.string.loyalty_header_login_button),
                    LoginClickHandler(viewModel) { navController.navigate(Screen.Login.route.substringBefore('?')) }::invoke,
                    Modifier.padding(16.dp), fullWidth = true)
            }
        } else {
            val scoreState = viewModel.screenState
            val score = scoreState.data as LoyaltyScore?
            when {
                score != null -> Column(Modifier.padding(16.dp).testTag("loyalty_score")) {
                    TitleText(score.level.name)
                    BodyText(stringResource(R.string.loyalty_header_points) + " " + score.score)
                    score.memberSince?.let { CaptionText(stringResource(R.string.loyalty_header_member_since, dateFormat.format(it))) }
                }
                scoreState.error != null -> AppUtils.GenericErrorContent(onClick = viewModel::refresh)
                else -> LoadingScreen()
            }
        }
        // The programme's menu as the code's screen body lists it: under its title, a row an item; a row's click is the
        // code's MenuClickHandler (the item kept for the menu route, which opens under the item's title).
        TitleText(stringResource(R.string.loyalty_screen_menu_title), Modifier.padding(16.dp).testTag("loyalty_menu"))
        val onMenuClick = MenuClickHandler(viewModel) { title: String ->
            navController.navigate((if (home) Screen.HomeLoyaltyMenu else Screen.LoyaltyMenu).route.replace("{menuTitle}", Uri.encode(title)))
        }
        (viewModel.loyaltyState.data as LoyaltyMenuResponse?)?.items?.forEach { item ->
            LinkRow(item.title, "loyalty_menu_row") { onMenuClick.invoke(menuItem(item)) }
        }
        // (the menu's error: the code's retry content, as the code's screen shows it in the menu's place)
        if (viewModel.loyaltyState.error != null) Lowered(LoyaltyLambda(viewModel, 1))
        if (user?.optInLoyalty == true) {
            LinkRow(stringResource(R.string.loyalty_screen_history_title), "loyalty_history",
                HistoryClickHandler(viewModel) { navController.navigate((if (home) Screen.HomeLoyaltyHistory else Screen.LoyaltyHistory).route) }::invoke)
            val prizes = (viewModel.prizesState.value.data as List<*>?)?.filterIsInstance<LoyaltyPrize>()
            if (!prizes.isNullOrEmpty()) {
                TitleText(stringResource(R.string.loyalty_screen_prizes_title), Modifier.padding(16.dp))
                prizes.forEach { prize ->
                    Column(Modifier.padding(horizontal = 16.dp, vertical = 8.dp).testTag("loyalty_prize")) {
                        BodyText(prize.name, bold = true)
                        prize.brand?.let { CaptionText(it) }
                        CaptionText(stringResource(R.string.loyalty_history_screen_points, prize.points.toString()))
                    }
                }
            }
        }
    }
}

/** The programme's levels, from its menu (the score card reads them). */
fun menuLevels(menu: LoyaltyMenuResponse): ArrayList<LoyaltyLevel> =
    menu.levelsInfo.mapTo(ArrayList()) { LoyaltyLevel(LoyaltyProgram.valueOf(it.type.name), it.minValue, it.maxValue, ArrayList()) }
