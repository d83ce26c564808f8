package app.ui.layout

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.spacing.Spacing

/**
 * The padding of a screen's content: the regular step on every side, or on the sides only when
 * [horizontalOnly] (for lists that run to the screen's top and bottom edges).
 */
fun Modifier.screenPadding(horizontalOnly: Boolean = false): Modifier =
    padding(horizontal = Spacing.regular, vertical = if (horizontalOnly) 0.dp else Spacing.regular)

/**
 * The padding of a block inside a screen: the regular step on the sides and, when [vertical],
 * the compact step above and below.
 */
fun Modifier.contentPadding(vertical: Boolean = false): Modifier =
    padding(horizontal = Spacing.regular, vertical = if (vertical) Spacing.compact else 0.dp)
