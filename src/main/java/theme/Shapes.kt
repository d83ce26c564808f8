package theme

import androidx.compose.ui.unit.dp
import app.model.Elevations

/** The theme's corner scale, read by components. */
object ShapeTokens {
    val current = app.ui.theme.AppShapes.shapes
}

object Radius {
    val medium = 8.dp
}

/** Shadow elevation of the top bar's surface. */
object SurfaceStyles {
    val topBar = Elevations.mediumElevation
}
