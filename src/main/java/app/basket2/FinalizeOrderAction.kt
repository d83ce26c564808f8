/*
 * Places the order and records the outcome through setPlaceOrderState. Optionally, it first
 * revalidates the basket and stops early on failure or an empty basket. A prepaid-covered total
 * uses a separate placement call. An AmountDontMatch failure also triggers the exclusive-product
 * check. A successful order's authorization result is stored as returned.
 */
package app.basket2

import androidx.lifecycle.viewModelScope
import app.basket3.BasketRepository
import shop.model.AppError
import shop.model.AppResult
import shop.model.ErrorCode
import shop.model.ParcelableItem

@Suppress("CAST_NEVER_SUCCEEDS")
internal suspend fun CheckoutViewModel2.finalizeOrderAction(
    validateBasket: Boolean,
    basketId: String,
    prepaidCoversTotal: Boolean,
    paymentMethod: ParcelableItem?,
) {
    if (validateBasket) {
        val validation = checkoutRepository.getBasketForValidation(basketId, null)
        val basket = validation.value
        // A missing basket without an error is still reported as a failure, using a default
        // AppError.
        if (validation.error != null || basket == null) {
            setPlaceOrderState(
                AppResult(error = validation.error ?: AppError())
            )
            return
        }
        // An empty basket ends the flow with an empty result, and no order is placed.
        if (basket.products.isEmpty()) {
            setPlaceOrderState(AppResult())
            return
        }
    }
    // The payment method is ignored for prepaid orders. Otherwise a null one throws
    // IllegalArgumentException.
    val result = if (prepaidCoversTotal) {
        placeOrderUseCase.placePrepaidOrder()
    } else {
        placeOrderUseCase.placeOrder(
            requireNotNull(paymentMethod) {
                "finalize() reached order placement without a payment method although validate() requires one when the prepaid amount does not cover the total"
            })
    }
    val order = result.value
    if (result.error != null || order == null) {
        if (result.error?.type == ErrorCode.AmountDontMatch) {
            (forceBasketRecalculationUseCase.wrapped as BasketRepository).checkExclusiveProducts()
        }
        setPlaceOrderState(AppResult(error = result.error ?: AppError()))
    } else {
        setPlaceOrderState(checkoutOrderAuthorizer.authorize(order, viewModelScope))
    }
}
