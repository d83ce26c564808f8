package app.model

import androidx.compose.ui.unit.sp

/**
 * Sizes in sp, made the same way as TextSizes. The inputs 20 and 32 match titleSize and
 * headlineSize, so both pairs hold equal values.
 */
object FontSizes {
    val mediumFont = 18.sp
    val largeFont = 20.sp
    val extraLargeFont = 32.sp
}
