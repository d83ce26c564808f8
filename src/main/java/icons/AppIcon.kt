package icons

import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/** The kit's icon (app/ui/components) with its tint as the third argument, as the order steps call it. */
@Composable
fun AppIcon(icon: Int, modifier: Modifier = Modifier, tint: Color = LocalContentColor.current) =
    app.ui.components.AppIcon(icon, modifier, null, tint)
