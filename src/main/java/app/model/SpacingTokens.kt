package app.model

import androidx.compose.ui.unit.dp

/**
 * Spacing constants, set once when the object initializes and final afterwards.
 */
object SpacingTokens {
    val smallSpacing = 8.dp
    val mediumSpacing = 16.dp
    val ExtraSmall = 4.dp
    val Small = smallSpacing
}
