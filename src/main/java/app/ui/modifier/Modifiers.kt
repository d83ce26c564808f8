package app.ui.modifier

import androidx.compose.ui.Modifier

/** The lowered drawings' modifiers: a screen header's, the screen's padding. */
object Modifiers {
    fun heading(modifier: Modifier, horizontalOnly: Boolean): Modifier = modifier.screenPadding(horizontalOnly)
}
