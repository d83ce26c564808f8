package app.feed2

import com.bumptech.glide.c_2

class SfBrandSearchClick(
    val viewModel: SfShoppingResultViewModel,
    val onDone: () -> Unit
) : () -> Unit {
    override fun invoke() {
        // Tracking with c_2.N(false) happens before onDone runs. The scan clicks pass true
        // instead.
        viewModel.analytics.track(c_2.N(false))
        onDone()
    }
}
