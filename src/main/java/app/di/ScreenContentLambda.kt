package app.di

import app.sync.BottomNavBarKt
import app.compose.ComposeUtils
import app.compose.Composer
import app.compose.ComposerImpl
import flows.ComposeLambda
import insets.InsetsHolder
import insets.InsetsState
import navcontent.NavigationContent
import app.ui.navigation.AppNavigator
import app.ui.navigation.NavBackStackEntry
import app.ui.navigation.NavigationView
import app.livedata.ComposeSupport
import app.navigation5.NavigationKt
import app.navigation4.Screen
import java.util.WeakHashMap

/**
 * kind picks the behaviour and the types of p1 and p2. Kinds 0 to 3 take a Composer and change
 * flags. The higher kinds take two navigation values. A wrong type throws ClassCastException.
 */
class ScreenContentLambda : Function2<Any?, Any?, Any?> {

    @JvmField
    val kind: Int

    @JvmField
    val navController: NavigationView

    // This constructor always selects the case 3 content
    constructor(navController: NavigationView, kind: Int) {
        this.kind = 3
        this.navController = navController
    }

    /**
     * marker only tells this overload apart, and kind is used as given.
     */
    constructor(navController: NavigationView, kind: Int, marker: Byte) {
        this.kind = kind
        this.navController = navController
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        var showBottomNav = true
        when (this.kind) {
            0 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                val impl = composer as ComposerImpl
                // A value of 2 in (changed and 3) means no parameter changed, which lets the body
                // be skipped. For example, changed = 2 passes false, while 0 or 1 passes true.
                if (impl.shouldExecute(changed and 1, changed and 3 != 2)) {
                    ComposeSupport.appNavHost(this.navController, impl, 0)
                } else {
                    impl.skipToGroupEnd()
                }
                return Unit
            }
            1 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                val impl = composer as ComposerImpl
                if (impl.shouldExecute(changed and 1, changed and 3 != 2)) {
                    NavigationContent.content(this.navController, null, impl, 0)
                } else {
                    impl.skipToGroupEnd()
                }
                return Unit
            }
            2 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                val impl = composer as ComposerImpl
                if (impl.shouldExecute(changed and 1, changed and 3 != 2)) {
                    val viewHolders: WeakHashMap<*, *> = InsetsHolder.viewHolders
                    // The bottom bar is hidden while the keyboard is visible.
                    if (!(InsetsState.current(impl).keyboard.visibleState.value as Boolean)) {
                        // Each start here has a matching endGroup on every path, and both branches
                        // close the same number of groups, keeping the composition balanced.
                        impl.startReplaceGroup(-1133954973)
                        impl.startReplaceGroup(1141473219)
                        val parentHost = this.navController.impl.currentEntryFlow
                        val backStackEntryState = ComposeUtils.collectAsState(
                            ComposeLambda(parentHost),
                            null, null, impl, 48, 2
                        )
                        val backStackEntry = backStackEntryState.value as NavBackStackEntry?
                        val node = backStackEntry?.destination
                        val route = if (node != null) node.impl.route as String? else null
                        // Without a current route the bottom nav stays visible
                        if (route != null) {
                            // A route missing from Screen.map throws NullPointerException.
                            val screen = Screen.map[route]!!
                            showBottomNav = screen.showBottomBar
                            impl.endGroup(false)
                        } else {
                            impl.endGroup(false)
                        }
                        impl.endGroup(false)
                    } else {
                        impl.startReplaceGroup(-792864558)
                        impl.endGroup(false)
                        showBottomNav = false
                    }
                    if (showBottomNav) {
                        impl.startReplaceGroup(-1133954196)
                        BottomNavBarKt.bottomNavBar(this.navController, null, impl, 0)
                    } else {
                        impl.startReplaceGroup(-802733868)
                    }
                    impl.endGroup(false)
                } else {
                    impl.skipToGroupEnd()
                }
                return Unit
            }
            3 -> {
                val composer = p1 as Composer
                // Unlike case 0, there is no skip check here.
                ComposeSupport.appNavHost(this.navController, composer, ComposeUtils.updateChangedFlags(1))
                return Unit
            }
            4 -> {
                val brandId = p1 as String
                val brandName = p2 as String
                // The lambda receives brandId first, but navigateToBrand takes brandName before
                // brandId.
                NavigationKt.navigateToBrand(this.navController, brandName, brandId, null, 60)
                return Unit
            }
            // The template names a basketId but the replacement text omits it. A null id is
            // rendered as the text null, so productId = null and store "s1" give
            // "?productId=null&storeSelectedId=s1".
            5 -> {
                val productId = p1 as String?
                val storeSelectedId = p2 as String?
                AppNavigator.navigate(
                    this.navController,
                    kotlin.text.p_2.m(
                        Screen.AccountSelectStore.route,
                        "?productId={productId}&basketId={basketId}&storeSelectedId={storeSelectedId}",
                        "?productId=$productId&storeSelectedId=$storeSelectedId"
                    )
                )
                return Unit
            }
            6 -> {
                // basketId and productId fill the third and fourth argument slots with 1 last,
                // while case 10 uses the second slot with 2.
                val basketId = p1 as String
                val productId = p2 as String?
                NavigationKt.navigateToProduct(this.navController, null, basketId, productId, 1)
                return Unit
            }
            7 -> {
                val unavailableProducts = p1 as List<*>
                val shippingMethodId = p2 as String
                // Store the data
                this.navController.impl.backStackEntry()
                    ?.savedStateHandle()
                    ?.c(unavailableProducts, "unavailableProducts")
                this.navController.impl.backStackEntry()
                    ?.savedStateHandle()
                    ?.c(shippingMethodId, "shippingMethodId")
                // The values are stored before navigating. If backStackEntry() returns null
                // nothing is stored, but navigation still happens.
                AppNavigator.navigate(this.navController, Screen.BasketClickAndCollectUnavailable.route)
                return Unit
            }
            // This matches case 7 except that the product list may be null.
            8 -> {
                val unavailableProducts = p1 as List<*>?
                val selectedShippingMethodId = p2 as String
                // Store the data
                this.navController.impl.backStackEntry()
                    ?.savedStateHandle()
                    ?.c(unavailableProducts, "unavailableProducts")
                this.navController.impl.backStackEntry()
                    ?.savedStateHandle()
                    ?.c(selectedShippingMethodId, "shippingMethodId")
                AppNavigator.navigate(this.navController, Screen.BasketClickAndCollectUnavailable.route)
                return Unit
            }
            9 -> {
                val brandId = p1 as String
                val brandName = p2 as String
                NavigationKt.navigateToBrand(this.navController, brandName, brandId, null, 60)
                return Unit
            }
            10 -> {
                NavigationKt.navigateToProduct(this.navController, p1 as String?, null, p2 as String?, 2)
                return Unit
            }
            11 -> {
                val brandId = p1 as String
                val brandName = p2 as String
                NavigationKt.navigateToBrand(this.navController, brandName, brandId, null, 60)
                return Unit
            }
            // Cases 12, 14 and the else branch repeat case 5 with a different select-store route.
            12 -> {
                val productId = p1 as String?
                val storeSelectedId = p2 as String?
                AppNavigator.navigate(
                    this.navController,
                    kotlin.text.p_2.m(
                        Screen.HomeSelectStore.route,
                        "?productId={productId}&basketId={basketId}&storeSelectedId={storeSelectedId}",
                        "?productId=$productId&storeSelectedId=$storeSelectedId"
                    )
                )
                return Unit
            }
            13 -> {
                val brandId = p1 as String
                val brandName = p2 as String
                NavigationKt.navigateToBrand(this.navController, brandName, brandId, null, 60)
                return Unit
            }
            14 -> {
                val productId = p1 as String?
                val storeSelectedId = p2 as String?
                AppNavigator.navigate(
                    this.navController,
                    kotlin.text.p_2.m(
                        Screen.ShoppingSelectStore.route,
                        "?productId={productId}&basketId={basketId}&storeSelectedId={storeSelectedId}",
                        "?productId=$productId&storeSelectedId=$storeSelectedId"
                    )
                )
                return Unit
            }
            15 -> {
                val brandId = p1 as String
                val brandName = p2 as String
                NavigationKt.navigateToBrand(this.navController, brandName, brandId, null, 60)
                return Unit
            }
            else -> {
                val productId = p1 as String?
                val storeSelectedId = p2 as String?
                AppNavigator.navigate(
                    this.navController,
                    kotlin.text.p_2.m(
                        Screen.WishlistSelectStore.route,
                        "?productId={productId}&basketId={basketId}&storeSelectedId={storeSelectedId}",
                        "?productId=$productId&storeSelectedId=$storeSelectedId"
                    )
                )
                return Unit
            }
        }
    }
}
