package app.navigation5

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.reviews.ui.ProductNavParams
import app.reviews.ui.reviewsScreen
import app.reviews.ui.submitReviewScreen
import app.shop.ui.SelectStoreRoute
import com.google.gson.Gson
import loyalty.GoToHomeScreen
import loyalty.TopBarWithViewModel
import search.SearchResultsScreen
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import timber.log.Timber

/**
 * The destinations of ComposableRouteBuilder whose screens are built (the reviews and
 * submit-review routes of the home, shopping, wishlist and basket tabs, the loyalty menu and the
 * select-store routes, the search, the points history), moved here from ComposableRouteBuilder.kt (left out of the
 * build). Any index above 12 shows submitReviewScreen.
 */
class ComposableRouteBuilder(private val navController: NavHostController, private val index: Int) {
    private fun parseParams(backStackEntry: NavBackStackEntry): ProductNavParams? {
        // A missing "params" argument becomes an empty string, which Gson turns into null rather
        // than an exception.
        val json = backStackEntry.arguments?.getString("params") ?: ""
        return try {
            // Only JsonSyntaxException is caught. Malformed JSON is logged and the screen gets
            // null params instead of crashing.
            Gson().fromJson(
                json,
                TypeToken.get(ProductNavParams::class.java))
        } catch (e: JsonSyntaxException) {
            Timber.e(e)
            null
        }
    }

    @Composable
    operator fun invoke(it: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        when (index) {
            // The callbacks are wrapped in remember, keyed on navController, so the same instance
            // is kept across recompositions and a new one is made only when the controller
            // changes.
            0 -> reviewsScreen(parseParams(backStackEntry), remember(navController) { NavigationRouteAction(navController, 11) }, remember(navController) { NavigationActionHandler(navController, 10) })
            1 -> submitReviewScreen(parseParams(backStackEntry), remember(navController) { NavActionCallback(navController, 10) })
            5 -> reviewsScreen(parseParams(backStackEntry), remember(navController) { NavActionCallback(navController, 12) }, remember(navController) { NavigationCallback(navController, 3) })
            7 -> reviewsScreen(parseParams(backStackEntry), remember(navController) { DialogDismissAction(navController, 3) }, remember(navController) { NavigationCallback(navController, 22) })
            8 -> submitReviewScreen(parseParams(backStackEntry), remember(navController) { DialogDismissAction(navController, 1) })
            12 -> reviewsScreen(parseParams(backStackEntry), remember(navController) { NavActionLambda(navController, 7) }, remember(navController) { NavEventLambda(navController, 13) })
            // The search: the scan opens the camera, the icon goes back, a chosen term its results, a
            // product its detail, the log-in the log-in.
            6 -> SearchResultsScreen(remember(navController) { DialogDismissAction(navController, 9) }, remember(navController) { DialogDismissAction(navController, 10) }, remember(navController) { NavigationCallback(navController, 27) }, remember(navController) { NavigationCallback(navController, 28) }, remember(navController) { DialogDismissAction(navController, 11) })
            // The programme's menu item picked on the loyalty screen, under the route's title.
            4 -> TopBarWithViewModel(backStackEntry.arguments?.getString("menuTitle"), remember(navController) { NavActionCallback(navController, 11) })
            // The points history (home_loyalty_history_screen), its empty list's button home.
            3 -> GoToHomeScreen(remember(navController) { NavActionCallback(navController, 9) }, null, null)
            // Branches 2, 9, 10 and 11 (home_select_store, select_store, shopping_select_store,
            // wishlist_select_store) differ only in the ProductIdHandler index. That handler is
            // also keyed on backStackEntry, so a new entry gets a new handler. The screen is called
            // as NavGraphContent's select-store kinds call it (the store part's SelectStoreRoute).
            2 -> remember(navController, backStackEntry) { ProductIdHandler(navController, backStackEntry, 2) }.let { onStoreSelect ->
                SelectStoreRoute(navController, backStackEntry.arguments?.getString("productId"), null, backStackEntry.arguments?.getString("storeSelectedId"), { store -> onStoreSelect.invoke(store) })
            }
            9 -> remember(navController, backStackEntry) { ProductIdHandler(navController, backStackEntry, 3) }.let { onStoreSelect ->
                SelectStoreRoute(navController, backStackEntry.arguments?.getString("productId"), null, backStackEntry.arguments?.getString("storeSelectedId"), { store -> onStoreSelect.invoke(store) })
            }
            10 -> remember(navController, backStackEntry) { ProductIdHandler(navController, backStackEntry, 4) }.let { onStoreSelect ->
                SelectStoreRoute(navController, backStackEntry.arguments?.getString("productId"), null, backStackEntry.arguments?.getString("storeSelectedId"), { store -> onStoreSelect.invoke(store) })
            }
            11 -> remember(navController, backStackEntry) { ProductIdHandler(navController, backStackEntry, 5) }.let { onStoreSelect ->
                SelectStoreRoute(navController, backStackEntry.arguments?.getString("productId"), null, backStackEntry.arguments?.getString("storeSelectedId"), { store -> onStoreSelect.invoke(store) })
            }
            else -> submitReviewScreen(parseParams(backStackEntry), remember(navController) { NavActionLambda(navController, 1) })
        }
    }
}
