package app.runtime.actions

import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.navigation4.Screen

/**
 * A navigation callback over two captured values; [kind] picks the job. Kind 6, the log-in route's:
 * once signed in, the log-in leaves the back stack and the destination it was opened for, if any,
 * opens in its place. Kind 7, the click-and-collect unavailable route's (over the one-step checkout's
 * entry, if any, and the navigator): the products go to click and collect, back on the one-step
 * checkout, or on to shipping when none is on the back stack.
 */
class PairedCallback(val kind: Int, val first: Any?, val second: Any?) : () -> Unit {
    override fun invoke() {
        if (kind == 7) {
            val entry = first as NavBackStackEntry?
            val navigator = second as NavHostController
            if (entry == null) {
                navigator.navigate(Screen.Shipping.route)
            } else {
                entry.savedStateHandle["unavailableProductsMovedMethodId"] = "CLICK_AND_COLLECT"
                navigator.popBackStack(Screen.OneStepCheckout.route, false)
            }
            return
        }
        val navigator = first as NavHostController
        val destination = second as String?
        navigator.popBackStack()
        if (destination != null) navigator.navigate(destination)
    }
}
