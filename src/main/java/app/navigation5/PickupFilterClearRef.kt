package app.navigation5

import androidx.navigation.NavController
import routing.putSavedState

class PickupFilterClearRef(val navController: NavController) : () -> Unit {
    override fun invoke() {
        // The result is set first, then the picker closes.
        putSavedState(navController, "pickupFilterStoreCleared", true)
        navController.popBackStack()
    }
}
