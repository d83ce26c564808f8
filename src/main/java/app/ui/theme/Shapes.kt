package app.ui.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Shapes
import androidx.compose.material3.Typography
import androidx.compose.ui.unit.dp

/** Corner shapes of the app theme ([shapes]) and of its components. */
object AppShapes {
    val shapes = Shapes(
        small = RoundedCornerShape(4.dp),
        medium = RoundedCornerShape(8.dp),
        large = RoundedCornerShape(16.dp)
    )
    val Default = this
    val medium = shapes.medium
    val card = RoundedCornerShape(8.dp)
    val searchField = RoundedCornerShape(24.dp)
}

/** Shapes that components read through [Default]. */
object ShapeTokens {
    val Default = AppShapes.shapes
}

/** Type scale of the app theme. */
val AppTypography = Typography()
