/*
 * Tracks c_2.N(false) through SfShoppingResultViewModel's analytics, then runs onDone.
 */
package app.feed2

import com.bumptech.glide.c_2

class SfCategorySearchClick(
    val viewModel: SfShoppingResultViewModel,
    val onDone: () -> Unit
) : () -> Unit {
    override fun invoke() {
        viewModel.analytics.track(c_2.N(false))
        onDone()
    }
}
