package app.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * Colors that screens read by role, taken from the brand, palette and accent values.
 */
object ColorTokens {
    // accent and background are also read from Java, as ColorTokens.getAccent() and getBackground().
    val primaryColor = PaletteColors.blueColor
    val secondaryColor = PaletteColors.inkColor
    val primary = primaryColor
    @JvmStatic @get:JvmName("getBackground")
    val background = BrandColors.whiteColor
    @get:JvmName("getBackgroundToken")
    val Background = background
    val screenBackground = background
    val topBarContainer = background
    val surface = BrandColors.whiteColor
    @get:JvmName("getSurfaceToken")
    val Surface = surface
    val secondaryBackground = BrandColors.offWhiteColor
    val headerBackground = BrandColors.offWhiteColor
    val iconTint = PaletteColors.blueColor
    val iconColor = PaletteColors.blueColor
    @JvmStatic @get:JvmName("getAccent")
    val accent = AccentColors.Main
    val neutralColor = PaletteColors.neutral
    val Neutral = neutralColor
    val defaultColor = PaletteColors.inkColor
    val outline = PaletteColors.inkColor
    val Border = outline
    val Active = PaletteColors.blueColor
    val Inactive = BrandColors.offWhiteColor
    val selectedBackground = Active
    val unselectedBackground = Inactive
    val onSnackbar = BrandColors.whiteColor
    val Overlay = BrandColors.blackColor
    val Signal_At_Tertiary = PaletteColors.inkColor
}

/** Container colors of the snackbar types. */
object SnackbarColors {
    val success = AccentColors.greenColor
    val error = PaletteColors.grayColor
    val info = PaletteColors.blueColor
}

/** Colors of states, read by the badges. */
object StatusColors {
    val errorColor = PaletteColors.grayColor
    val successColor = AccentColors.greenColor
    val warningColor = AccentColors.yellowColor
}

/** Error and success marks. */
object SemanticColors {
    val error = PaletteColors.grayColor
    val success = AccentColors.greenColor
}

/** Neutral backgrounds and the progress track. */
object NeutralColors {
    val background = BrandColors.offWhiteColor
    @get:JvmName("getBackgroundToken")
    val Background = background
    val Track = BrandColors.offWhiteColor
}

/** Colors of content on surfaces. */
object ContentColors {
    val primary = PaletteColors.blueColor
    val surface = BrandColors.whiteColor
}

object Colors {
    val background = BrandColors.whiteColor
}

object ColorUtils {
    val transparentColor = Color.Transparent
}

object ThemeColors {
    val highlightColor = PaletteColors.blueColor
}

/** Gradients of borders: the loyalty one runs over the palette's two rouge tones. */
object Gradients {
    val loyalty = GradientBrushes.primaryGradient
}
