/*
 * Click callback that tracks c_2.N(true) through the view model's analytics service, then runs
 * onDone.
 */
package app.feed2

import latam.valnodor.modules.shopping.ShoppingResultViewModel
import com.bumptech.glide.c_2

class SfCategoryScanClick(
    val viewModel: ShoppingResultViewModel,
    val onDone: () -> Unit
) : () -> Unit {
    override fun invoke() {
        viewModel.analyticsService.track(c_2.N(true))
        onDone()
    }
}
