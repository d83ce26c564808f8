/*
 * Tracks a click event flagged as not from the barcode scanner, then calls onDone.
 */
package app.feed2

internal class SearchClickHandler(
    private val viewModel: ShoppingCategoryViewModel,
    private val onDone: () -> Unit,
) : () -> Unit {
    override fun invoke() = with(receiver = viewModel) {
        analyticsService.track(event = clickEvent(from_barcode = false))
        onDone()
    }
}
