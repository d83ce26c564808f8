package theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

/**
 * Shapes of the app's components; [shapes] is the theme's corner scale (app.ui.theme.AppShapes).
 */
object AppShapes {
    val shapes = app.ui.theme.AppShapes.shapes
    val medium = shapes.medium
    val large = shapes.large
    val standard = shapes
    val card = RoundedCornerShape(8.dp)
    val field = RoundedCornerShape(4.dp)
    val textField = field
    val searchField = RoundedCornerShape(24.dp)
}
