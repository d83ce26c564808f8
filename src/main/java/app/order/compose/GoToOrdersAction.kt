/*
 * A click handler that logs an order_list select-content analytics event, then calls onNavigate.
 */
package app.order.compose

class GoToOrdersAction(
    val viewModel: OrderConfirmationViewModel,
    val onNavigate: () -> Unit
) : Function0<Unit> {
    override fun invoke() {
        viewModel.analyticsService.track(selectContentEvent("order_list"))
        onNavigate()
    }
}
