package app.di

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.isImeVisible
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController as NavigationView
import androidx.navigation.compose.currentBackStackEntryAsState
import app.helpers.MainNavHost
import app.navigation4.Screen
import app.sync.BasketBottomNav

/**
 * The app's composable kinds of ScreenContentLambda (0 and 3: the nav host, 2: the bottom bar)
 * and kinds 7 and 8 (the one-step checkout's and the shipping step's unavailable products), moved here
 * from ScreenContentLambda.kt, whose other kinds (1, and the brand, product, select-store and
 * click-and-collect callbacks 4 to 6 and 9 to 16) nothing creates (left out of the build).
 * The launch screen's scaffold draws them with its composer.
 */
class ScreenContentLambda : Function2<Any?, Any?, Any?> {

    @JvmField
    val kind: Int

    @JvmField
    val navController: NavigationView

    // This constructor uses kind as given
    constructor(navController: NavigationView, kind: Int) {
        this.kind = kind
        this.navController = navController
    }

    /**
     * marker only tells this overload apart, and kind is used as given.
     */
    constructor(navController: NavigationView, kind: Int, marker: Byte) {
        this.kind = kind
        this.navController = navController
    }

    /** Runs a composable body with the caller's composer, as the compiler calls one. */
    @Suppress("UNCHECKED_CAST")
    private fun <T> composed(composer: Composer, changed: Int, body: @Composable () -> T): T =
        (body as (Composer, Int) -> T)(composer, changed)

    @OptIn(ExperimentalLayoutApi::class)
    override fun invoke(p1: Any?, p2: Any?): Any? {
        var showBottomNav = true
        when (this.kind) {
            0 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                val impl = composer
                // A value of 2 in (changed and 3) means no parameter changed, which lets the body
                // be skipped. For example, changed = 2 passes false, while 0 or 1 passes true.
                if (changed and 3 != 2 || !impl.skipping) {
                    composed(impl, 0) { MainNavHost(this.navController) }
                } else {
                    impl.skipToGroupEnd()
                }
                return Unit
            }
            2 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                val impl = composer
                if (changed and 3 != 2 || !impl.skipping) {
                    // The bottom bar is hidden while the keyboard is visible.
                    if (!composed(impl, 0) { WindowInsets.isImeVisible }) {
                        // Each start here has a matching endGroup on every path, and both branches
                        // close the same number of groups, keeping the composition balanced.
                        impl.startReplaceGroup(-1133954973)
                        impl.startReplaceGroup(1141473219)
                        val backStackEntryState: State<NavBackStackEntry?> =
                            composed(impl, 0) { this.navController.currentBackStackEntryAsState() }
                        val backStackEntry = backStackEntryState.value
                        val node = backStackEntry?.destination
                        val route = if (node != null) node.route else null
                        // Without a current route the bottom nav stays visible
                        if (route != null) {
                            // A route missing from Screen.map throws NullPointerException.
                            val screen = Screen.map[route]!!
                            showBottomNav = screen.showBottomBar
                            impl.endReplaceGroup()
                        } else {
                            impl.endReplaceGroup()
                        }
                        impl.endReplaceGroup()
                    } else {
                        impl.startReplaceGroup(-792864558)
                        impl.endReplaceGroup()
                        showBottomNav = false
                    }
                    if (showBottomNav) {
                        impl.startReplaceGroup(-1133954196)
                        composed(impl, 0) { BasketBottomNav(this.navController) }
                    } else {
                        impl.startReplaceGroup(-802733868)
                    }
                    impl.endReplaceGroup()
                } else {
                    impl.skipToGroupEnd()
                }
                return Unit
            }
            // The products lacking at a store, the one-step checkout's (NavGraphContent 21's NavControllerBiCallback 7)
            // and the shipping step's (23's, 8).
            7, 8 -> {
                val unavailableProducts = p1 as List<*>?
                val selectedShippingMethodId = p2 as String
                // Store the data
                this.navController.currentBackStackEntry?.savedStateHandle?.set("unavailableProducts", unavailableProducts)
                this.navController.currentBackStackEntry?.savedStateHandle?.set("shippingMethodId", selectedShippingMethodId)
                this.navController.navigate(Screen.BasketClickAndCollectUnavailable.route)
                return Unit
            }
            else -> {
                val composer = p1 as Composer
                // Unlike case 0, there is no skip check here.
                // updateChangedFlags(1) is 1: the forced-recomposition bit, passed on.
                composed(composer, 1) { MainNavHost(this.navController) }
                return Unit
            }
        }
    }
}
