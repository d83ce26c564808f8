package app.navigation5

import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function4
import app.shop.ui.Screens
import app.ui.navigation.NavBackStackEntry
import app.ui.navigation.NavController
import app.compose.Composer
import app.compose.ComposerImpl

class ComposableDestinationLambda(val navController: NavController, val kind: Int) : Function4<Any?, Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? = when (kind) {
        0 -> {
            val navBackStackEntry = p2 as NavBackStackEntry
            val composer = p3 as Composer
            // A missing arguments bundle or key both yield false.
            val offersClear: Boolean = navBackStackEntry.h.a()?.getBoolean("offersClear") ?: false
            // store ids arrive as one comma-separated argument
            val selectedStoreIds = navBackStackEntry.h.a()?.getString("pickupFilterStoreIds")
                ?.split(",")
                ?.filter { it.isNotEmpty() }
                ?: emptyList()
            // Null when absent; passed through unchanged.
            val storeSelectedId = navBackStackEntry.h.a()?.getString("storeSelectedId")
            val composerImpl = composer as ComposerImpl
            val emptyMarker = q2.p_2.a
            // A new StoreSelectionLambda is made and given to l0 only when h(navController) is
            // true or O() returned emptyMarker; otherwise the value from O() is reused.
            var onStoreClick = composerImpl.O()
            if (composerImpl.h(navController) || onStoreClick === emptyMarker) {
                onStoreClick = StoreSelectionLambda(navController, 0)
                composerImpl.l0(onStoreClick)
            }
            // Stays null unless offersClear is true, so the screen gets no clear action then.
            var onClosePickupFilter: Function0<*>? = null
            // the clear action lives in its own replaceable group
            if (offersClear) {
                // Each branch calls a0 with its own fixed key, and p(false) follows both, so the
                // pairing holds whichever branch runs.
                composerImpl.a0(-1796567407)
                var clearAction = composerImpl.O()
                if (composerImpl.h(navController) || clearAction === emptyMarker) {
                    clearAction = PickupFilterClearRef(navController)
                    composerImpl.l0(clearAction)
                }
                onClosePickupFilter = clearAction as Function0<*>
            } else {
                composerImpl.a0(-1796548839)
            }
            composerImpl.p(false)
            Screens.SelectStoreLocationScreen(
                null,
                null,
                storeSelectedId,
                onStoreClick as Function1<*, *>,
                null,
                null,
                selectedStoreIds,
                onClosePickupFilter,
                null,
                composerImpl,
                24630,
                288
            )
            Unit
        }
        else -> {
            // This kind reads no back-stack arguments; the selected id passed is the literal
            // "favoriteStoreId".
            val composer = p3 as Composer
            val composerImpl = composer as ComposerImpl
            var onStoreClick = composerImpl.O()
            if (composerImpl.h(navController) || onStoreClick === q2.p_2.a) {
                onStoreClick = StoreSelectionLambda(navController, 1)
                composerImpl.l0(onStoreClick)
            }
            Screens.SelectStoreLocationScreen(
                null,
                null,
                "favoriteStoreId",
                onStoreClick as Function1<*, *>,
                null,
                null,
                null,
                null,
                null,
                composerImpl,
                25014,
                480
            )
            Unit
        }
    }
}
