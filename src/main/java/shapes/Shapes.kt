/*
 * Gives Compose's RectangleShape two names, under Shapes and BasicShapes.
 */
package shapes

import androidx.compose.ui.graphics.RectangleShape

object Shapes {
    val rectangle = RectangleShape
}

object BasicShapes {
    val Rectangle = RectangleShape
}
