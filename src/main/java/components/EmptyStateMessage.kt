package components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui5.UiHelpers

/** The kit's empty state (an image, an optional title and a message) under the names the store screens pass. */
@Composable
fun EmptyStateMessage(title: String?, message: String, imageRes: Int, modifier: Modifier = Modifier) {
    UiHelpers.EmptyStateMessage(title, message, imageRes, modifier)
}
