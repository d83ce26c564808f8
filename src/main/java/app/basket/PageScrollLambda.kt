package app.basket

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerState

/** Moves a list, a pager holder or a pager to [target]; [kind] selects which of them [targetState] is. */
class PageScrollLambda(
    private val targetState: Any,
    private val target: Int,
    private val kind: Int
) {
    suspend operator fun invoke() {
        // kind 0 means LazyListState, 1 PagerHolder, any other value PagerState; a mismatched kind
        // throws ClassCastException.
        when (kind) {
            0 -> (targetState as LazyListState).scrollToItem(target)

            1 -> (targetState as PagerHolder).pager.swipeTo(target)

            else -> (targetState as PagerState).scrollToPage(target)
        }
    }
}
