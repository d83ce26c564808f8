package icons

import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/** The kit's icon (app/ui/components/SectionDivider.kt) under the name the screens import; the tint comes third. */
@Composable
fun AppIcon(
    icon: Int,
    modifier: Modifier = Modifier,
    tint: Color = LocalContentColor.current,
    contentDescription: String? = null,
) = app.ui.components.AppIcon(icon, modifier, contentDescription, tint)
