/*
 * Holds the brand's named colours and upper-case aliases of them.
 */
package app.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * darkBlueColor is built from the same value as PaletteColors.blueColor.
 */
object BrandColors {
    val whiteColor = Color(4294638330L)
    val darkBlueColor = Color(4279637526L)
    val offWhiteColor = Color(4294112500L)
    val blackColor = Color(4278190080L)
    val White = whiteColor
    val Black = blackColor
    val primary = darkBlueColor
    /**
     * Both primary and Primary would compile to getPrimary, so this getter is renamed.
     */
    @get:JvmName("getPrimaryToken")
    val Primary = darkBlueColor
    val LightGray = offWhiteColor
}
