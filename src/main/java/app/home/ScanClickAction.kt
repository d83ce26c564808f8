/*
 * Tracks the result of c_2.N(true) on the home analytics service, then runs onComplete.
 */
package app.home

class ScanClickAction(
    private val viewModel: HomeViewModel,
    private val onComplete: () -> Unit
) : Function0<Unit> {
    override fun invoke() {
        viewModel.analyticsService.track(com.bumptech.glide.c_2.N(true))
        onComplete()
    }
}
