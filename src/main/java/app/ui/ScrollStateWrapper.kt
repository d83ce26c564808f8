/*
 * Wraps a ScrollableController and passes scrolling, raw deltas and the in-progress flag straight
 * to it. The can-scroll answers come from two derived states built once from `browseContent`:
 * ComparisonCheck kind 0 for backward and kind 1 for forward.
 */
package app.ui

import app.compose.ComposeState
import app.compose.ComposeUtils
import app.coroutines2.LaunchMode
import app.flow.internal.ScrollableController

class ScrollStateWrapper(val delegate: ScrollableController, browseContent: BrowseContent) :
    ScrollableController {
    val canScrollBackwardState: ComposeState<Boolean> =
        ComposeUtils.derivedStateOf(ComparisonCheck(browseContent, 0))
    val canScrollForwardState: ComposeState<Boolean>

    init {
        canScrollForwardState =
            ComposeUtils.derivedStateOf(ComparisonCheck(browseContent, 1))
    }

    override val isScrollInProgress: Boolean
        get() = delegate.isScrollInProgress

    override val canScrollForward: Boolean
        get() = canScrollForwardState.value

    override val canScrollBackward: Boolean
        get() = canScrollBackwardState.value
    override fun dispatchRawDelta(delta: Float): Float {
        return delegate.dispatchRawDelta(delta)
    }

    /**
     * Priority and block go to the delegate unchanged, so any scroll mutation rules are the
     * delegate's.
     */
    override suspend fun scroll(
        scrollPriority: LaunchMode,
        block: Function2<Any?, Any?, Any?>
    ): Unit {
        return delegate.scroll(scrollPriority, block)
    }
}
