package app.ui.actions

import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.navigation4.Screen

/**
 * The click-and-collect unavailable route's continue with a store chosen (missing; written from its call in the
 * graph's content, kind 4, over the one-step checkout's entry, the navigator and the saved shipping method): the
 * products the store lacks go to [shippingMethodId], back on the one-step checkout, or on to shipping when none is
 * on the back stack.
 */
class CheckoutReturnCallback(
    private val entry: NavBackStackEntry?,
    private val navigator: NavHostController,
    private val shippingMethodId: String?,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        if (entry == null) {
            navigator.navigate(Screen.Shipping.route)
        } else {
            entry.savedStateHandle["unavailableProductsMovedMethodId"] = shippingMethodId
            navigator.popBackStack(Screen.OneStepCheckout.route, false)
        }
    }
}
