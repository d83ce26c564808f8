package app.feed2

import com.bumptech.glide.c_2

class SfCategoryScanClick(
    val viewModel: SfShoppingResultViewModel,
    val onDone: () -> Unit
) : () -> Unit {
    override fun invoke() {
        // Tracks c_2.N(true) first, then runs onDone, where the search clicks pass false.
        viewModel.analytics.track(c_2.N(true))
        onDone()
    }
}
