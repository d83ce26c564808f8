/*
 * ShippingViewModel extensions that apply a cardId as delivery address and copy the basket's
 * addresses into billing, or record a user-update outcome in state.
 */
package app.basket2

import shop.model.AppResult
import shop.model.UserUpdate

internal suspend fun ShippingViewModel.loadPaymentSelection(cardId: String) {
    setState(getState().copy(isLoading = true))
    val basketResult = checkoutRepository.setDeliveryAddress(cardId, true)
    val basket = basketResult.data
    // A result with no error but no basket also counts as failure.
    if (basketResult.error != null || basket == null) {
        showAddressListError()
        return
    }
    updateBillingAddress(basket.shippingAddress, basket.billingAddress, false)
}

internal suspend fun ShippingViewModel.updateUserForPayment(cardId: String) {
    val result = updateUserUseCase.g(cardId, UserUpdate(), null)
    setState(getState().copy(formattedPhoneNumber = if (result.error != null) AppResult(error = result.error) else AppResult(data = Unit)))
}
