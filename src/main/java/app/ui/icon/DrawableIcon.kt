package app.ui.icon

import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.ui.components.AppIcon

/** The kit's icon (app/ui/components/SectionDivider.kt) under the name the screens import. */
@Composable
fun DrawableIcon(
    resourceId: Int,
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
    tint: Color = LocalContentColor.current,
) = AppIcon(resourceId, modifier, contentDescription, tint)
