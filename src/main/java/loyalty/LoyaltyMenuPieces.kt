package loyalty

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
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
