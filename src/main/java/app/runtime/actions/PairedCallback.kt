package app.runtime.actions

import androidx.navigation.NavHostController

/**
 * A navigation callback over two captured values; [kind] picks the job (kind 6, the log-in route's:
 * once signed in, the log-in leaves the back stack and the destination it was opened for, if any,
 * opens in its place).
 */
class PairedCallback(val kind: Int, val first: Any?, val second: Any?) : () -> Unit {
    override fun invoke() {
        val navigator = first as NavHostController
        val destination = second as String?
        navigator.popBackStack()
        if (destination != null) navigator.navigate(destination)
    }
}
