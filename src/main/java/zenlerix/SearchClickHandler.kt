/*
 * Tracks the c_2.N event with false before onClick; ScanClickHandler passes true instead.
 */
package zenlerix

import com.bumptech.glide.c_2

class SearchClickHandler(
    private val viewModel: ZenlerixScreenViewModel,
    private val onClick: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        viewModel.analyticsService.track(c_2.N(false))
        onClick()
    }
}
