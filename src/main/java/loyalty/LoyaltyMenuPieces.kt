package loyalty

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.hilt.navigation.compose.hiltViewModel
import app.di.InAppActionLambda
import events.ButtonEvents
import latam.valnodor.modules.loyalty.LoyaltyScreenViewModel
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.membership.LoyaltyMenuItemResponse
import app.ui.text.BodyText
import app.ui.topbar.SimpleTopBar
import dimens.Dimens
import latam.valnodor.R
import shop.model.LoyaltyMenuItem

// The programme menu's top bar (NavigationIcon) and an item's card (MenuSection), copied out of LoyaltyScreensKt.kt
// (left out of the build; there they stay as they were) in source form: the lowered groups, changed masks and restart
// lambdas (NavigationIconRestartLambda, MenuRestartLambda, declared nowhere) are the compiler's own here. Their names:
// `p5_2.a` is the material surface (its shadow the top bar's elevation), `Cards.Card` the material card; the modifier
// the lowered bodies replace with the empty one is the parameter's default.

/**
 * The programme menu's route (loyalty_menu_screen, home_loyalty_menu_screen), copied out of LoyaltyScreensKt.kt in source
 * form as the pieces above: under the bar with the route's title, the one item the loyalty screen's menu picked. Its
 * effect, keyed on the title, is `InAppActionLambda` kind 3 (`KeyedEffectLambda` 3), which hands the picked item to
 * the view model's `menuState` (read as `selectedMenuItem`) when its title is the route's. The view model comes from
 * the app's DI (the code asks Koin). The item is cast as the Java form casts it (a null item, none picked, is no error:
 * `MenuSection` takes null).
 */
@Composable
fun TopBarWithViewModel(
    title: String?,
    onNavigationIconClick: () -> Unit,
    modifier: Modifier = Modifier,
    menuViewModel: LoyaltyMenuViewModel = hiltViewModel(),
) {
    LaunchedEffect(title) { InAppActionLambda(title, menuViewModel, 3).invoke(this) }
    Column(modifier) {
        NavigationIcon(title, onNavigationIconClick)
        MenuSection(menuViewModel.menuState.value as LoyaltyMenuItem?)
    }
}

/**
 * A menu item picked on the loyalty screen (`MenuClickHandler`), copied out of LoyaltyScreensKt.kt: tracked, kept for
 * the menu route, then handed on by its title. Mended: the view model's `analytics`/`menuSelection.selectedItem` are
 * `analyticsService`/`menuSelection.state`; the item's `name` is its `title` (the key the menu route matches);
 * the R8-merged event builder `a_2.q` is the click event the other loyalty clicks build.
 */
fun selectMenuItem(viewModel: LoyaltyScreenViewModel, onMenuClick: (String) -> Unit, menuItem: LoyaltyMenuItem) {
    val name = menuItem.title
    viewModel.analyticsService.track(ButtonEvents.click("menu: $name"))
    viewModel.menuSelection.state.value = menuItem
    onMenuClick.invoke(menuItem.title)
}

/** The menu's top bar: the title and the way back, over the top bar's elevation. */
@Composable
fun NavigationIcon(
    title: String?,
    onClick: (() -> Unit)?,
    modifier: Modifier = Modifier,
) {
    val elevation = Dimens.topBarElevation
    Surface(modifier, shadowElevation = elevation) { TopBarContent(title, onClick) }
}

/** One item of the programme's menu in its card. */
@Composable
fun MenuSection(
    menu: LoyaltyMenuItem?,
    modifier: Modifier = Modifier,
) {
    Card(modifier) { MenuSectionContent(menu) }
}

/**
 * The bar's content (`TopBarContentLambda` kind 1, declared nowhere; its look is not in the code): the kit's top bar
 * with the title and the back chevron.
 */
@Composable
private fun TopBarContent(title: String?, onClick: (() -> Unit)?) {
    SimpleTopBar(title = title, icon = R.drawable.ic_chevron_left, onClick = onClick)
}

/**
 * The card's content (`ComposableLambdaGroup` kind 25, declared nowhere; what it shows is not in the code): the item's
 * title and description.
 */
@Composable
private fun MenuSectionContent(menu: LoyaltyMenuItem?) {
    if (menu == null) return
    Column(Modifier.fillMaxWidth().padding(16.dp)) {
        BodyText(menu.title, bold = true)
        menu.description?.let { BodyText(it) }
    }
}

/** A menu item as the card reads it, from the menu's body (the code's mapping, `app/giftwrap/SuspendTask.kt`, is out). */
fun menuItem(item: LoyaltyMenuItemResponse): LoyaltyMenuItem =
    LoyaltyMenuItem(item.title, item.description, item.itemsTitle, item.items)
