package badge

import app.actions.Dark
import app.actions.White
import app.badge.BadgeColors
import app.ui.theme.BrandColors
import app.ui.theme.ColorTokens

/** The product cell's badge colours: highlighted (the promotion) and secondary. */
object BadgePalette {
    val highlighted = BadgeColors(ColorTokens.accent, White.INSTANCE)
    val secondary = BadgeColors(BrandColors.offWhiteColor, Dark.INSTANCE)
}
