/*
 * Loads the non-scheduled shipping methods into ShippingViewModel state in stages. First it marks
 * the methods, and the click-and-collect entry when requested, as loading. Next it stores either
 * the error or the click-and-collect method and the delivery availability. A SHIPPING choice is
 * then dropped if delivery became unavailable. Finally the list, without click-and-collect, is
 * published with a reconciled selection, unless finishOnly clears it. Each step re-reads
 * getState(), so fields changed by earlier steps are kept.
 */
package app.basket2

import app.utils.AppUtils
import shop.model.AppError
import shop.model.AppResult
import shop.model.DeliveryMethod

internal suspend fun ShippingViewModel.loadCheckoutItemsAction(
    clickAndCollect: Boolean,
    finishOnly: Boolean,
    defaultShippingMethodId: String?,
) {
    // The click-and-collect slot is touched only when clickAndCollect is true. Otherwise its
    // previous value is copied through.
    setState(
        getState().copy(
            shippingMethods = AppResult(isLoading = true),
            clickAndCollectMethod = if (clickAndCollect) AppResult(isLoading = true) else getState().clickAndCollectMethod,
        )
    )
    val result = getCheckoutShippingMethodsUseCase.fetchNonScheduled()
    val shippingMethods = result.value
    // Both slots get the same error. A null list without an error is treated as a failure.
    if (result.error != null || shippingMethods == null) {
        val error = result.error ?: AppError()
        setState(
            getState().copy(
                shippingMethods = AppResult(error = error),
                clickAndCollectMethod = if (clickAndCollect) AppResult(error = error) else getState().clickAndCollectMethod,
            )
        )
    } else {
        if (clickAndCollect) {
            // ccMethod may be null if no such method came back. It is wrapped and stored anyway.
            val ccMethod = shippingMethods.find { it.shippingMethodId == "CLICK_AND_COLLECT" }
            setState(
                getState().copy(
                    clickAndCollectMethod = AppResult(AuthenticatorTransport(ccMethod)),
                )
            )
        }
        // This is computed from the full list, including the click-and-collect entry.
        val dynamicErrorId = AppUtils.findFirstNonEmptyAlternatives(shippingMethods)
        setState(
            getState().copy(
                deliveryAvailability = dynamicErrorId,
            )
        )
        // Shipping can't be used, so a SHIPPING selection is cleared.
        if (getState().isDeliveryUnavailable && getState().selectedDeliveryOption == DeliveryMethod.SHIPPING) {
            setState(
                getState().copy(
                    selectedDeliveryOption = null,
                )
            )
        }
        // With finishOnly, the fetched list is discarded and an empty result is stored.
        if (finishOnly) {
            setState(
                getState().copy(
                    shippingMethods = AppResult(),
                )
            )
        } else {
            // Click & collect is not offered as a shipping method.
            val list = shippingMethods.filter { it.shippingMethodId != "CLICK_AND_COLLECT" }
            // A list holding only click-and-collect counts as an error.
            if (list.isEmpty()) {
                setState(
                    getState().copy(
                        shippingMethods = AppResult(
                            error = AppError(),
                        ),
                    )
                )
            } else {
                if (getState().missingFields.isEmpty()) {
                    // The current selection wins over the default, but only while
                    // isBillingSameAsShipping is true; otherwise this is null. Example: no current
                    // selection, default "STD", flag true, and "STD" in the list gives "STD". If
                    // "STD" is absent, the result is null.
                    val selectedMethodId = (getState().selectedShippingMethodId ?: defaultShippingMethodId)
                        .takeIf { isBillingSameAsShipping }
                    val currentMethod = list.find { it.shippingMethodId == selectedMethodId }
                    setState(
                        getState().copy(
                            shippingMethods = AppResult(
                                value = list,
                            ),
                            selectedShippingMethodId = currentMethod?.shippingMethodId,
                        )
                    )
                } else {
                    // Any missing field clears the selection but still publishes the list.
                    setState(
                        getState().copy(
                            shippingMethods = AppResult(
                                value = list,
                            ),
                            selectedShippingMethodId = null,
                        )
                    )
                }
            }
        }
    }
}
