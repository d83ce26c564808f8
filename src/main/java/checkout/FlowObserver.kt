/*
 * Refreshes checkout when neither a shipping address nor an error is recorded, and collects two
 * view-model flows with collectors tagged 0 and 1.
 */
package checkout

/**
 * StateFlow collectors for the checkout view model.
 */
class FlowObserver(private val viewModel: CheckoutViewModel) {

    suspend fun refreshIfNeeded() {
        val basket = viewModel.getSelectedOption()
        // A null selected option also counts as having no shipping address.
        if (basket?.shippingAddress == null && viewModel.getCheckoutResultState().error == null) {
            viewModel.refreshCheckout(true)
        }
    }

    suspend fun observeStateFlow() {
        viewModel.stateSource.flow.collect(PlayerStateCollector(viewModel, 0))
    }

    suspend fun observeSecondaryFlow() {
        viewModel.authenticationLocalDataSource.flow.collect(PlayerStateCollector(viewModel, 1))
    }
}
