/*
 * Tracks the c_2.N event with true, then runs onClick; SearchClickHandler passes false instead.
 */
package zenlerix

import com.bumptech.glide.c_2

class ScanClickHandler(
    private val viewModel: ZenlerixScreenViewModel,
    private val onClick: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        viewModel.analyticsService.track(c_2.N(true))
        onClick()
    }
}
