package layouts

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.layout.FormLayout

/** The kit's scrolling body above a fixed bottom (app/ui/layout/FormLayout.kt) under the name the screens import. */
@Composable
fun ScrollableContent(
    modifier: Modifier = Modifier,
    bottomContent: @Composable () -> Unit = {},
    content: @Composable () -> Unit,
) = FormLayout(modifier, bottomContent, content)
