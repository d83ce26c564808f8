package dimens

import androidx.compose.ui.unit.dp
import app.model.BorderWidths

/** The border widths as Dp, under the Small/Large names the order steps read (app.model.BorderWidths holds them as floats). */
object BorderWidthTokens {
    val Small = BorderWidths.thinBorder.dp
    val Large = BorderWidths.thickBorder.dp
}
