package app.model

import androidx.compose.ui.unit.sp

/**
 * Text sizes in sp. The inputs 20 and 32 repeat in FontSizes.
 */
object TextSizes {
    val captionSize = 12.sp
    val bodySize = 14.sp
    val subtitleSize = 16.sp
    val titleSize = 20.sp
    val headlineSize = 32.sp
    val primaryLine = FontSizes.largeFont
    val secondaryLine = FontSizes.mediumFont
}
