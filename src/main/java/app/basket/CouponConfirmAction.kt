/*
 * Builds a click handler that captures the coupon form and both callbacks and, when invoked,
 * passes them to BasketComposables.handleConfirmClick.
 */
package app.basket

internal fun CouponConfirmAction(
    couponForm: CouponFormState,
    onCouponChange: (CouponFormState) -> Unit,
    onDismiss: () -> Unit,
): () -> Unit {
    val onCouponChangeLocal = onCouponChange
    val onDismissLocal = onDismiss
    val couponFormLocal = couponForm
    return {
        BasketComposables.handleConfirmClick(
            couponForm = couponFormLocal,
            onCouponChange = onCouponChangeLocal,
            onDismiss = onDismissLocal,
        )
    }
}
