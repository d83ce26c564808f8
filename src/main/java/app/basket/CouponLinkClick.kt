/*
 * Builds a click handler that acts on the coupon captured when the handler was built, not on a
 * later value.
 */
package app.basket

import androidx.compose.runtime.MutableState
import shop.model.Coupon

/**
 * Passes a valid coupon to [onLinkClick]; otherwise sets [state] to true.
 */
internal fun CouponLinkClick(
    coupon: Coupon?,
    onLinkClick: (Coupon) -> Unit,
    state: MutableState<Boolean>,
): () -> Unit {
    val stateLocal = state
    val couponLocal = coupon
    val onLinkClickLocal = onLinkClick
    return {
        val coupon = couponLocal
        // A null coupon and an invalid coupon both take the else branch. Nothing here resets the
        // state to false.
        if (coupon != null && coupon.isValid) {
            onLinkClickLocal.invoke(coupon)
        } else {
            stateLocal.value = true
        }
    }
}
