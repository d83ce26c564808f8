package loyalty

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import app.home.toRedirect
import app.membership.LoyaltyMenuResponse
import shop.model.Banner2
import shop.model.LoyaltyLevel
import shop.model.LoyaltyMenu
import shop.model.LoyaltyProgram

/** Draws one of the code's lowered contents (it takes the composer and its changed flags) in its own group. */
@Composable
internal fun Lowered(content: (Composer, Int) -> Any?) {
    content(currentComposer, 0)
}

/**
 * The programme's menu as the loyalty screen's content reads it (`LoyaltyMenu`), from its body: its small banner
 * (with the home's `toRedirect`), levels and items (the code's mapping of the menu is out).
 */
fun loyaltyMenu(menu: LoyaltyMenuResponse): LoyaltyMenu = LoyaltyMenu(
    menu.smallBanner?.let { Banner2(it.imageUrl, it.alt, it.redirectParams?.toRedirect(), null, null, null) },
    menuLevels(menu), menu.items.mapTo(ArrayList()) { menuItem(it) },
)

/** The programme's levels, from its menu (the score card reads them). */
fun menuLevels(menu: LoyaltyMenuResponse): ArrayList<LoyaltyLevel> =
    menu.levelsInfo.mapTo(ArrayList()) { LoyaltyLevel(LoyaltyProgram.valueOf(it.type.name), it.minValue, it.maxValue, ArrayList()) }
