/*
 * Coroutine body that reacts to an address being picked on a ShippingViewModel. Mode 1 compares it
 * with the address now in use for billing and launches SuspendTaskLambda2. Any other mode compares
 * it with the delivery address and launches PaymentSubmitCoroutine. A changed address first
 * cancels updateJob, clears isAddressUpdated and raises activeIndex by one.
 */
package app.basket2

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import shop.model.DeliveryMethod
import app.ui.SuspendTaskLambda2

internal class AddressSelectionLambda(
    private val addressId: String?,
    private val viewModel: ShippingViewModel,
    private val callback: (Boolean) -> Unit,
    private val mode: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (mode) {
            // A null addressId skips everything, including the callback, in both modes.
            1 -> if (addressId != null) {
                // True only when click and collect is the selected method, so the pickup billing
                // address becomes the one to compare.
                val deliveryOptions = viewModel.state.selectedDeliveryOption == DeliveryMethod.CLICK_AND_COLLECT
                val targetId = if (deliveryOptions) {
                    viewModel.state.pickupBillingAddress?.id
                } else {
                    if (viewModel.state.isBillingSameAsShipping) {
                        viewModel.state.deliveryAddress?.id
                    } else {
                        viewModel.state.billingAddress?.id
                    }
                }
                // Example: billing same as shipping, delivery address id A, addressId A; nothing
                // is launched.
                if (addressId != targetId) {
                    // The pending update is cancelled before the new one is launched, so two
                    // updates don't run side by side.
                    viewModel.updateJob?.cancel()
                    viewModel.isAddressUpdated = false
                    val activeIndex = viewModel.activeIndex
                    viewModel.activeIndex = activeIndex + 1
                    val isBillingSameAsShipping = viewModel.state.deliveryAddress
                    viewModel.viewModelScope.launch(
                        block = SuspendTaskLambda2(viewModel, addressId, deliveryOptions, isBillingSameAsShipping)
                    )
                }
                // Runs whether or not an update was launched; mode 1 always reports true, the
                // other mode false.
                callback(true)
            }
            else -> if (addressId != null) {
                if (addressId != viewModel.state.deliveryAddress?.id) {
                    viewModel.updateJob?.cancel()
                    viewModel.isAddressUpdated = false
                    val activeIndex = viewModel.activeIndex
                    viewModel.activeIndex = activeIndex + 1
                    val isBillingSameAsShipping = viewModel.state.isBillingSameAsShipping
                    viewModel.viewModelScope.launch(
                        block = PaymentSubmitCoroutine(viewModel, addressId, isBillingSameAsShipping, 0)
                    )
                }
                callback(false)
            }
        }
    }
}
