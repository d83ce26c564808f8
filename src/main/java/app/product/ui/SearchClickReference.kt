/*
 * Click callback that tracks an analytics event, then runs the given completion callback.
 */
package app.product.ui

class SearchClickReference(
    private val viewModel: ProductDetailViewModel,
    private val onSearchComplete: () -> Unit
) : Function0<Unit> {

    override fun invoke() {
        viewModel.analyticsService.track(com.bumptech.glide.c_2.N(false))
        onSearchComplete.invoke()
    }
}
