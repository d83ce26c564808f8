/*
 * Click callback that tracks the analytics event built by c_2.N(true), then runs onClick.
 */
package search

import kotlin.Unit
import kotlin.jvm.functions.Function0

class ScanClickHandler(
    val viewModel: SearchViewModel,
    val onClick: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        viewModel.analyticsService.track(com.bumptech.glide.c_2.N(true))
        onClick.invoke()
    }
}
