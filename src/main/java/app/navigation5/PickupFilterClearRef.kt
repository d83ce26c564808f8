package app.navigation5

import kotlin.jvm.functions.Function0
import cb.IntentUtils2
import app.ui.navigation.NavController

class PickupFilterClearRef(val navController: NavController) : Function0<Any?> {
    override fun invoke(): Any? {
        // The result is set first, then g() runs.
        IntentUtils2.setBackStackResult(navController, "pickupFilterStoreCleared", true)
        navController.g()
        return Unit
    }
}
