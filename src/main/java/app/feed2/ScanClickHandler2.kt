package app.feed2

import com.bumptech.glide.c_2

/**
 * Callback to track and trigger ScanClick.
 */
class ScanClickHandler2(
    val viewModel: ShoppingResultViewModel,
    val onComplete: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        // The event is tracked before onComplete runs.
        viewModel.analyticsService.track(c_2.N(true))
        onComplete()
    }
}
