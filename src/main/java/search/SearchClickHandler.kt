/*
 * Click callback that tracks the event from c_2.N(false), then runs onClick, like the scan
 * handler.
 */
package search

import kotlin.Unit
import kotlin.jvm.functions.Function0

class SearchClickHandler(
    val viewModel: SearchViewModel,
    val onClick: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        viewModel.analyticsService.track(com.bumptech.glide.c_2.N(false))
        onClick.invoke()
    }
}
