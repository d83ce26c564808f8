package typography

import androidx.compose.ui.text.TextStyle
import app.ui.theme.AccentColors
import app.ui.theme.PaletteColors
import app.ui.theme.TextStyles

/** Small styles of body text, labels and titles, from the theme's type scale. */
object BodyStyles {
    val small = TextStyles.primaryTextStyles.bodySmall
}

object LabelStyles {
    val small = TextStyles.primaryTextStyles.labelSmall
}

object TitleStyles {
    val small = TextStyles.primaryTextStyles.headlineSmall
}

// Label styles of the order-status steps: plain, done (success) and failed (error).
val DefaultLabelStyle: TextStyle = TextStyles.primaryTextStyles.labelMedium
val SuccessLabelStyle: TextStyle = DefaultLabelStyle.copy(color = AccentColors.greenColor)
val ErrorLabelStyle: TextStyle = DefaultLabelStyle.copy(color = PaletteColors.grayColor)
