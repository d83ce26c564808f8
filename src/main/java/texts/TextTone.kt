package texts

import androidx.compose.ui.graphics.Color
import app.ui.theme.BrandColors

/** A text's tone against its background: the theme's, or inverse (white on a dark overlay). */
enum class TextTone(val color: Color) {
    Default(Color.Unspecified),
    Inverse(BrandColors.White),
}
