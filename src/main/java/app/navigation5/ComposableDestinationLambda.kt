/*
 * Each call runs the branch fixed by the kind given at construction. It reads its values from the
 * optional back-stack entry, builds click and clear callbacks remembered per navigation
 * controller, and hands them to SelectStoreRoute.
 */
package app.navigation5

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.shop.ui.SelectStoreRoute

/**
 * The store pickers drawn on the store location screen: kind 0 the pickup filter's (its arguments
 * from the back-stack entry), otherwise the favourite store's.
 */
class ComposableDestinationLambda(val navController: NavHostController, val kind: Int) {
    @Composable
    operator fun invoke(navBackStackEntry: NavBackStackEntry?) {
        // Any kind other than 0 takes the favourite-store branch, so an unknown value never fails
        // here.
        when (kind) {
            0 -> {
                // A missing entry, missing arguments or an absent key all give false, so the clear
                // action is off by default.
                val offersClear: Boolean = navBackStackEntry?.arguments?.getBoolean("offersClear") ?: false
                // store ids arrive as one comma-separated argument
                val selectedStoreIds = navBackStackEntry?.arguments?.getString("pickupFilterStoreIds")
                    ?.split(",")
                    ?.filter { it.isNotEmpty() }
                    ?: emptyList()
                val storeSelectedId = navBackStackEntry?.arguments?.getString("storeSelectedId")
                // Keyed on navController, the selector is rebuilt only when the controller
                // changes, not on every recomposition.
                val onStoreClick = remember(navController) { PickupStoreSelector(navController, 0) }
                // This stays null unless offersClear is set, so in the normal case
                // SelectStoreRoute gets no clear action.
                val onClosePickupFilter: (() -> Unit)? = if (offersClear) {
                    remember(navController) { PickupFilterClearRef(navController) }
                } else {
                    null
                }
                SelectStoreRoute(
                    navController,
                    null,
                    null,
                    storeSelectedId,
                    { store -> onStoreClick.invoke(store) },
                    pickupFilterIds = selectedStoreIds,
                    onClear = onClosePickupFilter,
                )
            }
            else -> {
                // This is the same selector class as in kind 0, built with 1 instead of 0 and also
                // remembered per controller.
                val onStoreClick = remember(navController) { PickupStoreSelector(navController, 1) }
                SelectStoreRoute(
                    navController,
                    null,
                    null,
                    "favoriteStoreId",
                    { store -> onStoreClick.invoke(store) },
                )
            }
        }
    }
}
