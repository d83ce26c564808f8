/*
 * Runs checkout's shipping-address step as a coroutine body: it shows loading, loads the saved
 * addresses and continues only if the basket's shipping address id matches one of them. A
 * non-shippable delivery product sends navigation to the delivery-unavailable screen; otherwise
 * the id held in addressIdRef is submitted, and on success a shipping-info event is tracked and
 * navigation moves to payment.
 */
package checkout

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import latam.valnodor.R
import shop.model.AppResult
import utils.collectItems

/**
 * Checks the basket's shipping address against the saved addresses, submits
 * it and moves on to payment.
 */
class ShippingAddressSubmitLambda(
    val model: CheckoutViewModel,
    val addressIdRef: Ref.ObjectRef<String>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        model.updateState(AppResult(isLoading = true))
        val addresses = model.addressRepository.loadAddresses()
        // A failed address load stops here, before the basket is checked.
        if (addresses.error != null) {
            model.showError(R.string.shipping_screen_address_list_error)
            model.updateState(AppResult())
            return
        }
        // A basket with no shipping address id, or with an id missing from the loaded list, falls
        // through to the no-address error at the end.
        if (model.basket()?.shippingAddress?.id != null) {
            val selectedAddress = addresses.data?.firstOrNull {
                it.id == model.basket()?.shippingAddress?.id
            }
            if (selectedAddress != null) {
                // When delivery products have no data, the shippability check is skipped and
                // submission goes ahead.
                val unavailableProduct = model.deliveryProducts().data
                    ?.let { collectItems(it) }
                    ?.firstOrNull { !it.isShippable }
                if (unavailableProduct != null) {
                    model.updateState(AppResult(isLoading = false))
                    model.setNavigationState(ChannelInfo.DELIVERY_UNAVAILABLE)
                    return
                }
                // The id submitted comes from addressIdRef, not from selectedAddress.
                val result = model.checkoutRepository.setShippingAddress(addressIdRef.element, null)
                // On failure, state keeps the error with null data and no navigation follows.
                model.updateState(AppResult(if (result.data != null) Unit else null, result.error))
                model.isGuestUserSet.value
                if (result.data != null) {
                    val basket = model.basket()
                    if (basket != null) {
                        model.analyticsService.track(
                            buildShippingInfoEvent(
                                basket,
                                model.promotionRepository.createParams(),
                                model.isDefaultAddress.value,
                            )
                        )
                    }
                    model.setNavigationState(ChannelInfo.PAYMENT)
                }
                // Returning whatever the result is keeps the no-address error below from being
                // shown after a submission.
                return
            }
        }
        model.showError(R.string.shipping_screen_no_address_error)
        model.updateState(AppResult())
    }
}
