package app.util2

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/** The kit's loading indicator (app/ui/loading/LoadingContent.kt) under the name the screens import, [size] wide when given. */
@Composable
fun LoadingIndicator(modifier: Modifier? = null, size: Dp? = null) {
    val base = modifier ?: Modifier
    app.ui.loading.LoadingIndicator(if (size != null) base.size(size) else base)
}
