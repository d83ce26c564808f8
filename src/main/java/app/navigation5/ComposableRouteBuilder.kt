/*
 * Draws the composable for one navigation destination, chosen by an index fixed when the builder
 * is made, and connects each screen's callbacks to small navigation handler objects. Review
 * screens get their product data by parsing a JSON "params" argument from the back stack entry,
 * and a malformed value gives null instead of crashing. Store-selection screens read the productId
 * and storeSelectedId arguments directly. Each callback is wrapped in remember, so the same
 * handler instance is reused across recompositions instead of being rebuilt every frame.
 */
package app.navigation5

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import app.reviews.ui.ProductNavParams
import app.reviews.ui.reviewsScreen
import app.reviews.ui.submitReviewScreen
import search.SearchResultsScreen
import app.shop.ui.SelectStoreLocationScreen
import jx.AppLogger
import pv.JsonMapper
import loyalty.GoToHomeScreen
import loyalty.TopBarWithViewModel

/**
 * index picks the screen kind: 0 to 12 have their own branches, and any other value falls to the
 * submit-review else branch.
 */
class ComposableRouteBuilder(private val navController: NavHostController, private val index: Int) {
    private fun parseParams(backStackEntry: NavBackStackEntry): ProductNavParams? {
        // A missing arguments bundle or params key becomes an empty string, and Gson returns null
        // for empty input, so the screen gets null params rather than an exception.
        val json = backStackEntry.arguments?.getString("params") ?: ""
        return try {
            // TypeToken.get on the plain class gives Gson the target type, so the result is
            // already a ProductNavParams and needs no cast.
            JsonMapper.gson.fromJson(
                json,
                TypeToken.get(ProductNavParams::class.java))
        } catch (e: JsonSyntaxException) {
            // Only JsonSyntaxException is caught and logged, so other exception types thrown while
            // parsing still propagate to the caller.
            AppLogger.log(e)
            null
        }
    }

    // The reviews and submit-review kinds (0, 1, 5, 7, 8, 12 and the else kind), 3 and 4 (the points history, the loyalty
    // menu), 6 (the search) and the select-store kinds (2, 9, 10, 11) are in ComposableRouteBuilderApp.kt, in the build.
    @Composable
    operator fun invoke(it: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // index never changes for this builder, so every recomposition takes the same branch and
        // the remembered handlers stay stable.
        when (index) {
            // The two handlers carry their own fixed indices (11 and 10), which pick the
            // navigation step each one runs when the screen calls it.
            0 -> reviewsScreen(parseParams(backStackEntry), remember(navController) { NavigationRouteAction(navController, 11) }, remember(navController) { NavigationActionHandler(navController, 10) }, null, null)
            1 -> submitReviewScreen(parseParams(backStackEntry), remember(navController) { NavActionCallback(navController, 10) }, null, null)
            // Arguments that are absent come through as null, so the screen must handle a null
            // product id and a null preselected store.
            2 -> SelectStoreLocationScreen(
                backStackEntry.arguments?.getString("productId"), shopViewModel = null, preselectedId = backStackEntry.arguments?.getString("storeSelectedId"),
                onStoreSelect = remember(navController, backStackEntry) { ProductIdHandler(navController, backStackEntry, 2) },
                productId = null,
            )
            // The handler built with index 9 navigates to Home using the options from
            // NavigationLambda(25), per NavActionCallback.
            3 -> GoToHomeScreen(remember(navController) { NavActionCallback(navController, 9) }, null, null)
            4 -> TopBarWithViewModel(backStackEntry.arguments?.getString("menuTitle"), remember(navController) { NavActionCallback(navController, 11) }, null, null)
            5 -> reviewsScreen(parseParams(backStackEntry), remember(navController) { NavActionCallback(navController, 12) }, remember(navController) { NavigationCallback(navController, 3) }, null, null)
            // The search results screen takes five callbacks: three DialogDismissAction instances
            // (9, 10, 11) and two NavigationCallback instances (27, 28).
            6 -> SearchResultsScreen(remember(navController) { DialogDismissAction(navController, 9) }, remember(navController) { DialogDismissAction(navController, 10) }, remember(navController) { NavigationCallback(navController, 27) }, remember(navController) { NavigationCallback(navController, 28) }, remember(navController) { DialogDismissAction(navController, 11) }, null, null)
            7 -> reviewsScreen(parseParams(backStackEntry), remember(navController) { DialogDismissAction(navController, 3) }, remember(navController) { NavigationCallback(navController, 22) }, null, null)
            8 -> submitReviewScreen(parseParams(backStackEntry), remember(navController) { DialogDismissAction(navController, 1) }, null, null)
            // This branch and the 10 and 11 branches match kind 2 except for the ProductIdHandler
            // number, 3, 4 and 5 here, which is all that tells them apart.
            9 -> SelectStoreLocationScreen(
                backStackEntry.arguments?.getString("productId"), shopViewModel = null, preselectedId = backStackEntry.arguments?.getString("storeSelectedId"),
                onStoreSelect = remember(navController, backStackEntry) { ProductIdHandler(navController, backStackEntry, 3) },
                productId = null,
            )
            10 -> SelectStoreLocationScreen(
                backStackEntry.arguments?.getString("productId"), shopViewModel = null, preselectedId = backStackEntry.arguments?.getString("storeSelectedId"),
                onStoreSelect = remember(navController, backStackEntry) { ProductIdHandler(navController, backStackEntry, 4) },
                productId = null,
            )
            11 -> SelectStoreLocationScreen(
                backStackEntry.arguments?.getString("productId"), shopViewModel = null, preselectedId = backStackEntry.arguments?.getString("storeSelectedId"),
                onStoreSelect = remember(navController, backStackEntry) { ProductIdHandler(navController, backStackEntry, 5) },
                productId = null,
            )
            // Kind 12 uses NavActionLambda and NavEventLambda instead of the callback classes used
            // by the other review kinds.
            12 -> reviewsScreen(parseParams(backStackEntry), remember(navController) { NavActionLambda(navController, 7) }, remember(navController) { NavEventLambda(navController, 13) }, null, null)
            else -> submitReviewScreen(parseParams(backStackEntry), remember(navController) { NavActionLambda(navController, 1) }, null, null)
        }
    }
}
