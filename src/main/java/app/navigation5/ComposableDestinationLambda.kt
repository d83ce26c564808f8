package app.navigation5

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.shop.ui.StoreScreens

/**
 * The store pickers drawn on the store location screen: kind 0 the pickup filter's (its arguments
 * from the back-stack entry), otherwise the favourite store's.
 */
class ComposableDestinationLambda(val navController: NavController, val kind: Int) {
    @Composable
    operator fun invoke(navBackStackEntry: NavBackStackEntry?) {
        when (kind) {
            0 -> {
                // A missing arguments bundle or key both yield false.
                val offersClear: Boolean = navBackStackEntry?.arguments?.getBoolean("offersClear") ?: false
                // store ids arrive as one comma-separated argument
                val selectedStoreIds = navBackStackEntry?.arguments?.getString("pickupFilterStoreIds")
                    ?.split(",")
                    ?.filter { it.isNotEmpty() }
                    ?: emptyList()
                // Null when absent; passed through unchanged.
                val storeSelectedId = navBackStackEntry?.arguments?.getString("storeSelectedId")
                val onStoreClick = remember(navController) { StoreSelectionLambda(navController, 0) }
                // Stays null unless offersClear is true, so the screen gets no clear action then.
                val onClosePickupFilter: (() -> Unit)? = if (offersClear) {
                    remember(navController) { PickupFilterClearRef(navController) }
                } else {
                    null
                }
                StoreScreens.SelectStoreLocationScreen(
                    null,
                    null,
                    storeSelectedId,
                    onStoreClick,
                    null,
                    products = selectedStoreIds,
                    onClose = onClosePickupFilter,
                )
            }
            else -> {
                // This kind reads no back-stack arguments; the selected id passed is the literal
                // "favoriteStoreId".
                val onStoreClick = remember(navController) { StoreSelectionLambda(navController, 1) }
                StoreScreens.SelectStoreLocationScreen(
                    null,
                    null,
                    "favoriteStoreId",
                    onStoreClick,
                    null,
                )
            }
        }
    }
}
