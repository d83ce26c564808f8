/*
 * Maps component roles onto shared brand and palette colours, so several roles resolve to one
 * value and change together.
 */
package theme

import androidx.compose.ui.graphics.Color
import app.ui.theme.BrandColors
import app.ui.theme.PaletteColors

/**
 * Colours of the app's components, from the brand and palette values of app.ui.theme.
 */
object AppColors {
    val primary = BrandColors.darkBlueColor
    /**
     * The JvmName keeps this getter apart from primary's, since both properties would otherwise
     * compile to getPrimary.
     */
    @get:JvmName("getPrimaryToken")
    val Primary = primary
    val background = BrandColors.whiteColor
    val surfaceColor = BrandColors.offWhiteColor
    val bannerBackground = BrandColors.offWhiteColor
    val chipBackground = BrandColors.offWhiteColor
    val border = PaletteColors.inkColor
    /**
     * This alias reads border, so changing border also changes unfocusedBorder.
     */
    val unfocusedBorder = border
    val focusedBorder = BrandColors.darkBlueColor
    val disabledBackground = BrandColors.offWhiteColor
    val disabledContainer = disabledBackground
    val Disabled = PaletteColors.inkColor.copy(alpha = 0.38f)
    val lockedIcon = PaletteColors.inkColor
    val ButtonContent = BrandColors.whiteColor
}
