package app.ui.theme

/**
 * Colors of surfaces, from the color tokens.
 */
object SurfaceColors {
    val primaryColor = ColorTokens.primaryColor
    val secondaryColor = ColorTokens.secondaryColor
    val card = BrandColors.whiteColor
    val disabled = PaletteColors.inkColor.copy(alpha = 0.38f)
}
