/*
 * Tracks a select_content event marked as not coming from the barcode scanner, then runs
 * onComplete.
 */
package app.feed2

import com.bumptech.glide.c_2

/**
 * Callback to track and trigger SearchClick.
 */
class SearchClickHandler2(
    val viewModel: ShoppingResultViewModel,
    val onComplete: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        viewModel.analyticsService.track(c_2.N(false))
        onComplete()
    }
}
