/*
 * Acts as one two-argument callback whose behavior is fixed by kind. Each call casts its two
 * arguments to the types that kind expects, then either emits navigation content through the
 * composer (kind 1) or moves the held navigation view to a brand, product, store-selection or
 * unavailable-products screen. Every branch returns Unit, and an argument of the wrong type throws
 * ClassCastException. Any kind without its own branch takes the wishlist store-selection route.
 */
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

class ScreenContentLambda : Function2<Any?, Any?, Any?> {

    /**
     * Fixed at construction; picks which branch of invoke runs on every call.
     */
    @JvmField
    val kind: Int

    /**
     * Receives every navigation call, and is the content drawn by kind 1.
     */
    @JvmField
    val navController: NavigationView

    // This constructor uses kind as given
    constructor(navController: NavigationView, kind: Int) {
        this.kind = kind
        this.navController = navController
    }

    constructor(navController: NavigationView, kind: Int, marker: Byte) {
        this.kind = kind
        this.navController = navController
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        var showBottomNav = true
        when (this.kind) {
            // Kinds 0, 2 and 3 (the nav host and the bottom bar) and 8 moved to ScreenContentLambdaApp.kt.
            1 -> {
                // p1 must be a ComposerImpl and p2 a boxed Int of change flags, or the casts
                // throw.
                val composer = p1 as Composer
                val changed = p2 as Int
                val impl = composer as ComposerImpl
                // The first argument is bit 0 of changed, and the second is whether its low two
                // bits differ from 2: for changed = 2 they are 0 and false, for changed = 3 they
                // are 1 and true. When shouldExecute returns false, the group is skipped instead
                // of drawn.
                if (impl.shouldExecute(changed and 1, changed and 3 != 2)) {
                    NavigationContent.content(this.navController, null, impl, 0)
                } else {
                    impl.skipToGroupEnd()
                }
                return Unit
            }
            4 -> {
                val brandId = p1 as String
                val brandName = p2 as String
                // navigateToBrand takes the name before the id, so p2 is passed first; kinds 9,
                // 11, 13 and 15 make the same call.
                NavigationKt.navigateToBrand(this.navController, brandName, brandId, null, 60)
                return Unit
            }
            5 -> {
                // Both ids may be null, and a null is written into the string as the text null, so
                // null and "7" make the last string ?productId=null&storeSelectedId=7 with no
                // basketId. Kinds 12, 14 and the default differ only in the base route.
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
                // p1 is a non-null basket id and p2 an optional product id; the basket id goes in
                // navigateToProduct's third slot with null in the second, and the final argument
                // is 1.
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
                // Each write uses safe calls, so with no back-stack entry or handle the value is
                // dropped and navigation still happens. Both writes come before navigate, so they
                // go to the entry that is current before it.
                this.navController.impl.backStackEntry()
                    ?.savedStateHandle()
                    ?.c(shippingMethodId, "shippingMethodId")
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
                // Unlike kind 6, the first argument fills the second slot with null in the third,
                // and the final argument is 2.
                NavigationKt.navigateToProduct(this.navController, p1 as String?, null, p2 as String?, 2)
                return Unit
            }
            11 -> {
                val brandId = p1 as String
                val brandName = p2 as String
                NavigationKt.navigateToBrand(this.navController, brandName, brandId, null, 60)
                return Unit
            }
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
