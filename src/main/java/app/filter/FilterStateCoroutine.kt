package app.filter

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.x_2
import app.coroutines2.LaunchMode

class FilterStateCoroutine(
    private val kind: Int,
    private val listState: LazyListState,
    private val index: Int = 0
) {
    suspend operator fun invoke() {
        // Kinds 0 and 1 take the same path and ignore index. Every other kind uses index, which
        // defaults to 0.
        when (kind) {
            0, 1 -> {
                listState.e(
                    LaunchMode.Default,
                    x_2(listState, 0, 0, null)
                )
            }

            else -> listState.j(index, 0)
        }
    }
}
