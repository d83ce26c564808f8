package app.shop.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController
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

/**
 * The select-store routes (select_store, home_/shopping_/wishlist_select_store):
 * the chosen store goes back to the screen below as its pending result (storeSelectedId, name and
 * availability), then back.
 */
@Composable
fun SelectStoreScreen(navController: NavHostController) {
    val arguments = navController.currentBackStackEntry?.arguments
    fun argument(name: String) = arguments?.getString(name)?.takeUnless { it.isEmpty() || it == "null" }
    SelectStoreRoute(navController, argument("productId"), argument("basketId"), argument("storeSelectedId"), { store ->
        navController.previousBackStackEntry?.savedStateHandle?.let { results ->
            results["storeSelectedId"] = store.id
            results["storeSelectedName"] = store.name
            results["storeSelectedAvailable"] = store.available
        }
        navController.popBackStack()
    })
}

@Composable fun HomeSelectStoreScreen(navController: NavHostController) = SelectStoreScreen(navController)
@Composable fun ShoppingSelectStoreScreen(navController: NavHostController) = SelectStoreScreen(navController)
@Composable fun WishlistSelectStoreScreen(navController: NavHostController) = SelectStoreScreen(navController)

/** home_favorite_select_store: the chosen store becomes the customer's favourite, then back. */
@Composable
fun HomeFavoriteSelectStoreScreen(navController: NavHostController, viewModel: StoresViewModel = koinViewModel(key = "favorite_store")) {
    SelectStoreRoute(navController, null, null, "favoriteStoreId", { chosen ->
        (viewModel.getStoresState().data as List<*>?).orEmpty().filterIsInstance<Store>()
            .firstOrNull { it.id == chosen.id }?.let { viewModel.setFavoriteStore(it) }
        navController.popBackStack()
    }, viewModel = viewModel)
}

/**
 * The pickup-filter store pickers (home_/shopping_pickup_filter_select_store): only the listing's
 * pickup stores; the chosen one (pickupFilterStoreId and name) or the cleared filter goes back to
 * the listing.
 */
@Composable
fun PickupFilterSelectStoreScreen(navController: NavHostController) {
    val arguments = navController.currentBackStackEntry?.arguments
    val ids = arguments?.getString("pickupFilterStoreIds")?.split(",")?.filter { it.isNotEmpty() } ?: emptyList()
    val offersClear = arguments?.getBoolean("offersClear") ?: false
    SelectStoreRoute(
        navController,
        productId = null,
        basketId = null,
        preselectedId = arguments?.getString("storeSelectedId")?.takeUnless { it == "null" },
        onStoreSelect = { store ->
            navController.previousBackStackEntry?.savedStateHandle?.let { results ->
                results["pickupFilterStoreId"] = store.id
                results["pickupFilterStoreName"] = store.name
            }
            navController.popBackStack()
        },
        pickupFilterIds = ids,
        onClear = if (offersClear) {
            {
                navController.previousBackStackEntry?.savedStateHandle?.set("pickupFilterStoreCleared", true)
                navController.popBackStack()
            }
        } else null,
    )
}
