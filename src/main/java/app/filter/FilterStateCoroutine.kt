/*
 * Scrolls the given list when invoked from a coroutine: kinds 0 and 1 jump to the top, and any
 * other kind requests a scroll to index.
 */
package app.filter

import androidx.compose.foundation.lazy.LazyListState

class FilterStateCoroutine(
    private val kind: Int,
    private val listState: LazyListState,
    private val index: Int = 0
) {
    suspend operator fun invoke() {
        when (kind) {
            0, 1 -> {
                listState.scrollToItem(0, 0)
            }

            else -> listState.requestScrollToItem(index, 0)
        }
    }
}
