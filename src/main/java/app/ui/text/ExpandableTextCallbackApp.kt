package app.ui.text

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextLayoutResult

// ExpandableText's layout callback, moved here from ExpandableTextCallback.kt, whose other class
// (the in-app message listeners' effect) waits for the in-app messaging pieces it names.

class ExpandableTextCallback(
    private val expandedState: MutableState<Boolean>,
    private val truncatedState: MutableState<Boolean>
) : (TextLayoutResult) -> Unit {
    override fun invoke(textLayoutResult: TextLayoutResult) {
        // The layout is only checked while collapsed. Expanded text has no line limit, so it never
        // overflows, and writing that false would hide the toggle that collapses it again.
        if (!expandedState.value)
            truncatedState.value = textLayoutResult.hasVisualOverflow

    }
}
