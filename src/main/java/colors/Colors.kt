package colors

import app.ui.theme.AccentColors
import app.ui.theme.BrandColors
import app.ui.theme.PaletteColors

/** Colours of icons: the primary one and the disabled one. */
object AppColors {
    val Primary = PaletteColors.blueColor
    val Disabled = PaletteColors.inkColor.copy(alpha = 0.38f)
}

object Colors {
    val accent = AccentColors.Main
}

object ContentColors {
    val highlight = AccentColors.Main
}

object SurfaceColors {
    val card = BrandColors.whiteColor
    val background = BrandColors.offWhiteColor
}
