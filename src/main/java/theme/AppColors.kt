package theme

import androidx.compose.ui.graphics.Color
import app.ui.theme.BrandColors
import app.ui.theme.PaletteColors

/**
 * Colours of the app's components, from the brand and palette values of app.ui.theme.
 */
object AppColors {
    val primary = Color(BrandColors.darkBlueColor.toULong())
    @get:JvmName("getPrimaryToken")
    val Primary = primary
    val background = Color(BrandColors.whiteColor.toULong())
    val surfaceColor = Color(BrandColors.offWhiteColor.toULong())
    val bannerBackground = Color(BrandColors.offWhiteColor.toULong())
    val chipBackground = Color(BrandColors.offWhiteColor.toULong())
    val border = Color(PaletteColors.inkColor.toULong())
    val unfocusedBorder = border
    val focusedBorder = Color(BrandColors.darkBlueColor.toULong())
    val disabledBackground = Color(BrandColors.offWhiteColor.toULong())
    val disabledContainer = disabledBackground
    val Disabled = Color(PaletteColors.inkColor.toULong()).copy(alpha = 0.38f)
    val lockedIcon = Color(PaletteColors.inkColor.toULong())
    val ButtonContent = Color(BrandColors.whiteColor.toULong())
}
