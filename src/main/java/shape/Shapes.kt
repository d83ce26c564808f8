package shape

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.RectangleShape

object Shapes {
    val RECTANGLE = RectangleShape
}

/** A shape whose corners are rounded by [percent] of the shorter side (100 draws a circle). */
fun PercentShape(percent: Int) = RoundedCornerShape(percent)
