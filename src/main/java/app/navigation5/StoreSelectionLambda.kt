package app.navigation5

import androidx.navigation.NavController
import routing.putSavedState
import shop.model.ClickAndCollectStore

/**
 * A store picked on the store location screen. Kind 0 (the pickup filter) hands the store back
 * to the screen beneath under the keys rememberPickupFilter reads; the favourite store's picker
 * (any other kind) only closes. Going back runs in every case.
 */
class StoreSelectionLambda(val navController: NavController, val kind: Int) : (ClickAndCollectStore?) -> Unit {
    override fun invoke(store: ClickAndCollectStore?) {
        if (kind == 0 && store != null) {
            putSavedState(navController, "pickupFilterStoreId", store.id)
            putSavedState(navController, "pickupFilterStoreName", store.name)
        }
        navController.popBackStack()
    }
}
