/*
 * Builds a callback that clears the query, drops focus, then calls onClose, in that order.
 */
package app.reviews.ui

import androidx.compose.ui.focus.FocusManager

fun SearchClearAction(
    onQueryChange: (String) -> Unit,
    focusManager: FocusManager,
    onClose: () -> Unit
): () -> Unit = {
    onQueryChange("")
    focusManager.clearFocus()
    onClose()
}
