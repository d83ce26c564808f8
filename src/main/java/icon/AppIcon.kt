package icon

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection

/** One of the app's drawable icons in [tint]; an [autoMirrored] one is flipped in a right-to-left layout. */
@Composable
fun AppIcon(icon: Int, modifier: Modifier, tint: Color, autoMirrored: Boolean, contentDescription: String?) {
    val mirrored = autoMirrored && LocalLayoutDirection.current == LayoutDirection.Rtl
    app.ui.components.AppIcon(icon, if (mirrored) modifier.scale(-1f, 1f) else modifier, contentDescription, tint)
}
