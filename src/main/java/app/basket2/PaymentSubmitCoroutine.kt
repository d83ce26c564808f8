/*
 * ShippingViewModel extensions that send a cardId to the checkout repository, either as delivery
 * address or as shipping method. On success they refresh dependent sections or track the screen
 * and update state. On failure they show an error or store an error state.
 */
package app.basket2

import shop.model.AppResult
import shop.model.AppError

internal suspend fun ShippingViewModel.submitPaymentAddress(cardId: String, replaceDeliveryAddress: Boolean) {
    setState(getState().copy(isLoading = true, addressUpdateState = AppResult(isLoading = true)))
    val result = checkoutRepository.setDeliveryAddress(cardId, replaceDeliveryAddress)
    val basket = result.data
    if (result.error != null || basket == null) {
        showAddressListError()
        return
    }
    updateBillingAddress(basket.shippingAddress, basket.billingAddress, false)
    // Runs after billing is updated from the new basket, reloading shipping methods and then the
    // shipping section.
    reloadShippingMethods()
    refreshShippingSection()
}

internal suspend fun ShippingViewModel.submitPaymentSelection(cardId: String, shouldTrack: Boolean) {
    val basketResult = checkoutRepository.selectShippingMethod(cardId, null)
    val error = basketResult.error
    val basket = basketResult.data
    setState(
        if (error == null && basket != null) {
            // Promotion params and address mapping are fetched only when tracking is requested.
            if (shouldTrack) {
                val promotionParams = promotionClickRepository.getPromotionParams()
                analyticsService.track(
                    checkoutscreensTrack(
                        basket,
                        promotionParams,
                        addressMapper.mapAddresses(basket.shippingAddress, basket.billingAddress)
                    )
                )
            }
            // These view-model fields change only on success, before the new state is built.
            isBillingSameAsShipping = true
            lastUpdateTime = clock()
            getState().copy(selectedShippingMethodId = cardId, shippingMethodState = AppResult(data = Unit))
        } else {
            getState().copy(
                shippingMethodState = AppResult(error = error ?: AppError())
            )
        }
    )
}
