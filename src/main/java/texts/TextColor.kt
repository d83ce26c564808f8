package texts

import androidx.compose.ui.graphics.Color
import app.ui.theme.AccentColors

/** The colours a text line takes: the theme's own, or highlighted (discounts, points earned). */
enum class TextColor(val color: Color) {
    Default(Color.Unspecified),
    Highlight(AccentColors.greenColor),
}
