package app.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * Each list holds two entries in order. Secondary and tertiary share the first entry, Transparent.
 */
object GradientBrushes {
    val primaryGradient = listOf(Color(4288230476L), Color(4292149298L))
    val secondaryGradient = listOf(Color.Transparent, Color(4278190080L))
    val tertiaryGradient = listOf(Color.Transparent, Color(4294967295L))
}
