package app.shop.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController
import app.navigation5.ComposableDestinationLambda
import org.koin.androidx.compose.koinViewModel
import shop.model.ClickAndCollectStore
import shop.model.Store

// The stores routes' entry composables (the nav graph calls them with their controller): the
// original StoreScreens over the stores view model.

/** The stores screen (stores_screen): the stores near the device, as a list or on the map; a store is called or opened in maps. */
@Composable
fun MyStoresScreen(viewModel: StoresViewModel = koinViewModel(key = "stores_screen")) {
    StoreScreens.StoresLocationContent(viewModel = viewModel)
}

/**
 * Picks a store through StoreScreens.SelectStoreLocationScreen: [productId] lists the stores where
 * the product can be picked up, [basketId] those of the basket, [pickupFilterIds] only those
 * stores; [preselectedId] (or "favoriteStoreId") is chosen first; [onClear] clears the pickup filter.
 */
@Composable
fun SelectStoreRoute(
    navController: NavHostController,
    productId: String?,
    basketId: String?,
    preselectedId: String?,
    onStoreSelect: (ClickAndCollectStore) -> Unit,
    pickupFilterIds: List<String>? = null,
    onClear: (() -> Unit)? = null,
    viewModel: StoresViewModel = koinViewModel(key = "stores:$productId:$basketId:$pickupFilterIds:$preselectedId"),
) {
    remember(viewModel) {
        viewModel.preselectedStoreId = preselectedId
        viewModel.basketId = basketId
        if (pickupFilterIds != null) {
            viewModel.pickupFilterIds = pickupFilterIds
            viewModel.searchMode.value = ProductListTab.PICKUP_FILTER
        }
    }
    StoreScreens.SelectStoreLocationScreen(
        productId = productId,
        skuId = null,
        initialQuery = null,
        onBack = { navController.popBackStack() },
        onStoreSelected = onStoreSelect,
        onClose = onClear,
        viewModel = viewModel,
    )
}

/** home_favorite_select_store: the graph's favourite store picker (ComposableDestinationLambda's other kind). */
@Composable
fun HomeFavoriteSelectStoreScreen(navController: NavHostController) {
    ComposableDestinationLambda(navController, 1).invoke(null)
}
