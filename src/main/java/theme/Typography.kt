package theme

import app.model.TextSizes
import app.ui.theme.AccentColors
import app.ui.theme.FontFamilies
import app.ui.theme.TextStyles as ThemeTextStyles
import androidx.compose.ui.text.TextStyle

/** Text styles of components, from the theme's type scale. */
object AppTypography {
    val labelMedium = ThemeTextStyles.primaryTextStyles.labelMedium
    val textField = ThemeTextStyles.primaryTextStyles.bodySmall
}

object BodyStyles {
    val regular = ThemeTextStyles.primaryTextStyles.bodySmall
}

/** The accent style of discounts. */
object Highlights {
    val accent = TextStyle(color = AccentColors.Main, fontSize = TextSizes.bodySize, fontFamily = FontFamilies.futuraFamily)
}

object TextStyles {
    val small = ThemeTextStyles.primaryTextStyles.labelSmall
}
