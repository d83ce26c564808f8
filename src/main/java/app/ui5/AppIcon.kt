package app.ui5

import androidx.compose.foundation.clickable
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/** The kit's icon (app/ui/components/SectionDivider.kt) under the name the screens import; clickable when given [onClick]. */
@Composable
fun AppIcon(
    icon: Int,
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
    tint: Color = LocalContentColor.current,
    onClick: (() -> Unit)? = null,
) = app.ui.components.AppIcon(icon, if (onClick != null) modifier.clickable(onClick = onClick) else modifier, contentDescription, tint)
