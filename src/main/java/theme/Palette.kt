/*
 * Gathers screen, chip, surface and component colours as objects and top-level values over the
 * theme's brand, palette and gradient colours, where many names share one value.
 */
package theme

import app.ui.theme.BrandColors
import app.ui.theme.GradientBrushes
import app.ui.theme.PaletteColors

/** Backgrounds of screens and chips. */
object Palette {
    val background = BrandColors.whiteColor
    val chipBackground = BrandColors.offWhiteColor
}

object NeutralPalette {
    val surface = BrandColors.offWhiteColor
}

/** The two rouge tones that the loyalty gradient runs between. */
object PrimaryPalette {
    /**
     * This reads index 0 of primaryGradient and SecondaryPalette reads index 1, so the gradient
     * must hold at least two colours or these reads fail.
     */
    val rouge = GradientBrushes.primaryGradient[0]
}

object SecondaryPalette {
    val rouge = GradientBrushes.primaryGradient[1]
}

object Colors {
    val surface = BrandColors.whiteColor
}

object SurfaceColors {
    val surface = BrandColors.whiteColor
}

object Tints {
    val delete = PaletteColors.inkColor
}

// Colors of single components.
val BorderColor = PaletteColors.inkColor
val BorderColorInverse = BrandColors.whiteColor
val CardBackgroundColor = BrandColors.whiteColor
val ErrorColor = PaletteColors.grayColor
val HistoryItemBackground = BrandColors.offWhiteColor
val IndicatorColor = PaletteColors.blueColor
val TrackColor = BrandColors.offWhiteColor
val ScreenBackground = BrandColors.whiteColor
