package app.navigation5

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController
import app.shop.ui.StoreScreens

/**
 * The select-store routes of each tab (select_store, shopping_, home_, wishlist_, account_ and
 * basket_select_store): the store location screen for the route's product, with its selected
 * store; a store picked is handed back to the product's screen (saveStoreSelection).
 */
@Composable
private fun SelectStoreRoute(navController: NavHostController, kind: Int) {
    val backStackEntry = navController.currentBackStackEntry ?: return
    val arguments = backStackEntry.arguments
    val onStoreSelect = remember(navController, backStackEntry) { ProductIdHandler(navController, backStackEntry, kind) }
    StoreScreens.SelectStoreLocationScreen(
        arguments?.getString("productId"),
        null,
        arguments?.getString("storeSelectedId"),
        { store -> onStoreSelect.invoke(store) },
        null,
    )
}

@Composable
fun SelectStoreScreen(navController: NavHostController) = SelectStoreRoute(navController, 2)

@Composable
fun ShoppingSelectStoreScreen(navController: NavHostController) = SelectStoreRoute(navController, 3)

@Composable
fun HomeSelectStoreScreen(navController: NavHostController) = SelectStoreRoute(navController, 4)

@Composable
fun WishlistSelectStoreScreen(navController: NavHostController) = SelectStoreRoute(navController, 5)

@Composable
fun AccountSelectStoreScreen(navController: NavHostController) = SelectStoreRoute(navController, 0)

@Composable
fun BasketSelectStore(navController: NavHostController) = SelectStoreRoute(navController, 1)

/** home_favorite_select_store: the store location screen choosing the favourite store. */
@Composable
fun HomeFavoriteSelectStoreScreen(navController: NavHostController) {
    remember(navController) { ComposableDestinationLambda(navController, 1) }(null)
}
