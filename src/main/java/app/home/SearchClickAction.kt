/*
 * Works like ScanClickAction, except that it tracks c_2.N(false) before running onComplete.
 */
package app.home

class SearchClickAction(
    private val viewModel: HomeViewModel,
    private val onComplete: () -> Unit
) : Function0<Unit> {
    override fun invoke() {
        viewModel.analyticsService.track(com.bumptech.glide.c_2.N(false))
        onComplete()
    }
}
