package app.shop.ui

import android.Manifest
import android.content.pm.PackageManager
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.core.content.ContextCompat
import androidx.navigation.NavHostController
import latam.valnodor.R
import org.koin.androidx.compose.koinViewModel
import shop.model.Place2
import shop.model.Store
import shop.model.StoreFormatter
import app.storehours.ui.autocompleteNoResults
import app.storehours.ui.listNoResults
import app.storehours.ui.storeListItemActions

/**
 * Picks a store (the select-store routes of every tab, the favourite store, the pickup filter):
 * asks for the location, lists the stores near the device (or the fixed point; the favourite
 * first, then by distance), searches places to list the stores near one, and hands the chosen
 * store to [onStoreSelect]. [productId] lists the stores where the product can be picked up,
 * [basketId] those of the basket, [pickupFilterIds] only those stores; [preselectedId] (or
 * "favoriteStoreId") is selected first. [onClear] offers to clear the pickup filter.
 */
@Composable
fun SelectStoreLocationScreen(
    productId: String?,
    basketId: String?,
    preselectedId: String?,
    onStoreSelect: (Store) -> Unit,
    pickupFilterIds: List<String>? = null,
    onClear: (() -> Unit)? = null,
    modifier: Modifier = Modifier,
    viewModel: StoresViewModel = koinViewModel(key = "stores:$productId:$basketId:$pickupFilterIds"),
) {
    LaunchedEffect(preselectedId) { viewModel.preselectedStoreId = preselectedId }
    StoresContent(viewModel, productId, basketId, pickupFilterIds, modifier) { store ->
        TextButton(onClick = { viewModel.selectedStoreId.value = store.id; onStoreSelect(store) }, modifier = Modifier.testTag("store_select")) {
            Text(stringResource(R.string.select_store_select_button))
        }
    }
    onClear?.let { clear ->
        TextButton(onClick = clear, modifier = Modifier.testTag("store_clear")) { Text(stringResource(R.string.filter_bottom_sheet_remove)) }
    }
}

/** The stores screen (stores_screen): the stores near the device, favourite first; any can become the favourite. */
@Composable
fun MyStoresScreen(viewModel: StoresViewModel = koinViewModel(key = "stores_screen")) {
    StoresContent(viewModel, null, null, null, Modifier.testTag("stores_screen")) { store ->
        val favorite = (viewModel.getFavoriteStoreState().data as Store?)?.id == store.id
        if (favorite) {
            Text(stringResource(R.string.click_and_collect_store_item_favorite))
        } else {
            TextButton(onClick = { viewModel.setFavoriteStore(store) }, modifier = Modifier.testTag("store_favorite")) {
                Text(stringResource(R.string.store_list_item_set_favorite))
            }
        }
    }
}

@Composable
private fun StoresContent(
    viewModel: StoresViewModel,
    productId: String?,
    basketId: String?,
    pickupFilterIds: List<String>?,
    modifier: Modifier,
    action: @Composable (Store) -> Unit,
) {
    val context = LocalContext.current
    val granted = remember {
        mutableStateOf(ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)
    }
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted.value = it }
    LaunchedEffect(granted.value) { viewModel.updateSearchSource(granted.value, productId, basketId, pickupFilterIds) }
    @Suppress("UNCHECKED_CAST")
    val stores = viewModel.getStoresState().data as List<Store>? ?: emptyList()
    LazyColumn(modifier) {
        item {
            OutlinedTextField(
                value = viewModel.searchQuery.value,
                onValueChange = viewModel::onSearchQueryChanged,
                placeholder = { Text(stringResource(R.string.select_store_search_placeholder)) },
                modifier = Modifier.testTag("store_search"),
                singleLine = true,
            )
            if (!granted.value) {
                TextButton(onClick = { launcher.launch(Manifest.permission.ACCESS_FINE_LOCATION) }) {
                    Text(stringResource(R.string.select_store_location_button))
                }
            }
        }
        if (viewModel.isSearchActive.value) {
            @Suppress("UNCHECKED_CAST")
            val places = viewModel.getProductStoreSearchState().data as List<Place2>? ?: emptyList()
            if (places.isEmpty() && !viewModel.getProductStoreSearchState().loading) {
                item { autocompleteNoResults(viewModel.searchQuery.value.isNotEmpty()) }
            }
            items(places) { place ->
                Text(place.fullText, Modifier.clickable { viewModel.searchPlace(place) }.testTag("store_place"))
            }
        } else {
            if (stores.isEmpty() && !viewModel.getStoresState().loading) {
                item { listNoResults() }
            }
            items(stores) { store -> StoreItem(store, viewModel, action) }
        }
    }
}

@Composable
private fun StoreItem(store: Store, viewModel: StoresViewModel, action: @Composable (Store) -> Unit) {
    val context = LocalContext.current
    val showHours = remember { mutableStateOf(false) }
    Column(Modifier.testTag("store_item")) {
        Text(store.name.orEmpty())
        StoreFormatter.formatAddress(store)?.let { Text(it) }
        StoreFormatter.formatDistance(store)?.let { Text(it) }
        store.openingHours?.let {
            TextButton(onClick = { showHours.value = !showHours.value }) { Text(stringResource(R.string.store_list_item_opening_hours)) }
        }
        // the original actions: opening hours, "call" and "open in maps"
        storeListItemActions(store, showHours.value, { StoreClickHandler(viewModel, context)(store) }, StorePhoneClickHandler(context))
        action(store)
    }
}

/**
 * The select-store routes (select_store, home_/shopping_/wishlist_/account_/basket_select_store):
 * the chosen store goes back to the screen below as its pending result (storeSelectedId, name and
 * availability), then back.
 */
@Composable
fun SelectStoreScreen(navController: NavHostController) {
    val arguments = navController.currentBackStackEntry?.arguments
    fun argument(name: String) = arguments?.getString(name)?.takeUnless { it.isEmpty() || it == "null" }
    SelectStoreLocationScreen(
        productId = argument("productId"),
        basketId = argument("basketId"),
        preselectedId = argument("storeSelectedId"),
        onStoreSelect = { store ->
            navController.previousBackStackEntry?.savedStateHandle?.let { results ->
                results["storeSelectedId"] = store.id
                results["storeSelectedName"] = store.name
                results["storeSelectedAvailable"] = true
            }
            navController.popBackStack()
        },
    )
}

@Composable fun AccountSelectStoreScreen(navController: NavHostController) = SelectStoreScreen(navController)
@Composable fun BasketSelectStore(navController: NavHostController) = SelectStoreScreen(navController)
@Composable fun HomeSelectStoreScreen(navController: NavHostController) = SelectStoreScreen(navController)
@Composable fun ShoppingSelectStoreScreen(navController: NavHostController) = SelectStoreScreen(navController)
@Composable fun WishlistSelectStoreScreen(navController: NavHostController) = SelectStoreScreen(navController)

/** home_favorite_select_store: the chosen store becomes the customer's favourite, then back. */
@Composable
fun HomeFavoriteSelectStoreScreen(navController: NavHostController, viewModel: StoresViewModel = koinViewModel(key = "favorite_store")) {
    SelectStoreLocationScreen(null, null, "favoriteStoreId", { store ->
        viewModel.setFavoriteStore(store)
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
    SelectStoreLocationScreen(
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
