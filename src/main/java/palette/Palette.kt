/*
 * Holds the tint icons use, taken from PaletteColors' blue.
 */
package palette

import app.ui.theme.PaletteColors

object Palette {
    val iconTint = PaletteColors.blueColor
}
