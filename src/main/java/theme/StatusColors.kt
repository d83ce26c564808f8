package theme

import androidx.compose.ui.graphics.Color
import app.ui.theme.AccentColors
import app.ui.theme.PaletteColors

/**
 * Colours of states: errors (the palette's red, held as grayColor), success and checks (green),
 * warnings (yellow).
 */
object StatusColors {
    val error = PaletteColors.grayColor
    @get:JvmName("getErrorToken")
    val Error = error
    val errorColor = error
    val success = AccentColors.greenColor
    @get:JvmName("getSuccessToken")
    val Success = success
    val successColor = success
    val checked = success
    val warningColor = AccentColors.yellowColor
}
