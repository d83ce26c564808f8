@file:JvmName("NavigationKt")

package app.navigation5

import androidx.compose.runtime.Composable
import app.navigation4.Screen
import app.product.ui.ClickAndCollectStoreResult
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController as AppNavigator
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.navArgument
import app.util5.addComposeDestination
import encoding.escapeUrlSpecial
import encoding.urlEncode
import links.openExternalUrl
import routing.navigateClearing
import routing.navigateToGraph
import routing.putSavedState
import routing.savedStateOf
import search.ChosenStore
import search.ClearedFilter
import search.FilterState
import search.PickupStoreListRequest
import shop.model.ClickAndCollectStore
import shop.model.PickupStoreSelection
import shop.model.PricedItem
import shop.model.SortOption3

/**
 * Navigate to BasketSelectStore.
 * Route: basket select store route with productId, basketId and storeSelectedId filled in.
 */
fun navigateToBasketSelectStore(
    navigator: AppNavigator,
    productId: String? = null,
    basketId: String? = null,
    storeSelectedId: String? = null
) {
    // StringBuilder.append writes the text "null" for any null argument.
    val sb = StringBuilder("?productId=")
    sb.append(productId)
    sb.append("&basketId=")
    sb.append(basketId)
    sb.append("&storeSelectedId=")
    sb.append(storeSelectedId)
    // String.replace only changes the route when it contains this exact placeholder text;
    // otherwise the route is used unchanged.
    navigator.navigate(
        Screen.BasketSelectStore.route.replace(
            "?productId={productId}&basketId={basketId}&storeSelectedId={storeSelectedId}",
            sb.toString()
        ),
        null
    )
}

/**
 * Navigate to shopping graph (shopping_graph).
 */
fun AppNavigator.navigateToShoppingGraph() {
    navigateToGraph(this, "shopping_graph")
}

/**
 * Navigate to Subcategories.
 * categoryId and categoryName are URL-encoded; a missing alternativeUrl is sent empty.
 */
fun navigateToSubcategories(
    navigator: AppNavigator,
    categoryId: String,
    categoryName: String,
    alternativeUrl: String?
) {
    val encodedName = urlEncode(categoryName)
    val encodedId = urlEncode(categoryId)
    val route = Screen.Subcategories.route
    // The query carries no sortBy, so replacing the placeholder drops that argument.
    // alternativeUrl is URL-encoded as well.
    val query = "?categoryId=$encodedId&categoryName=$encodedName&alternativeUrl=${alternativeUrl?.let { urlEncode(it) } ?: ""}"
    navigator.navigate(
        route.replace(
            "?categoryId={categoryId}&categoryName={categoryName}&sortBy={sortBy}&alternativeUrl={alternativeUrl}",
            query
        ),
        null
    )
}

/**
 * Navigate to WishlistProduct.
 */
fun navigateToWishlistProduct(navigator: AppNavigator, wishlistProductId: String) {
    val encodedId = wishlistProductId
    val route = Screen.WishlistProduct.route
    navigator.navigate(route.replace("?productId={productId}", "?productId=$encodedId"), null)
}


/**
 * Register the pickup-filter screen destination.
 * Shared by the pick-up store graphs.
 */
fun NavGraphBuilder.addPickupFilterScreen(
    screen: Screen,
    navController: NavHostController
) {
    // Argument names match the placeholders filled by navigateWithPickupFilter. offersClear falls
    // back to false when absent.
    addComposeDestination(
        route = screen.route,
        arguments = listOf(
            navArgument("pickupFilterStoreIds") { nullable = true },
            navArgument("storeSelectedId") { nullable = true },
            navArgument("offersClear") { defaultValue = false }
        )
    ) {
        ComposableDestinationLambda(navController, 0).invoke(it)
    }
}

/** Read the pickup filter result selected on the pickup filter screen. */
@Composable
fun NavBackStackEntry.rememberPickupFilter(): FilterState? {
    // These are result keys, separate from the pickupFilterStoreIds navigation argument.
    val id = savedStateOf<String>(this, "pickupFilterStoreId")
    val name = savedStateOf<String>(this, "pickupFilterStoreName")
    val cleared = savedStateOf<Boolean>(this, "pickupFilterStoreCleared")
    // The cleared flag is checked first, so it wins even when a store id is also pending.
    if (cleared.value == true) return ClearedFilter
    val idValue = id.value
    // A missing name falls back to the id so the selection always has a label.
    if (idValue != null) return ChosenStore(PickupStoreSelection(idValue, name.value ?: idValue))
    return null
}

/**
 * Propagate a store selection made on a pick-up store list back to its caller
 * through savedStateHandle pending results, then go back.
 */
fun AppNavigator.saveStoreSelection(item: PricedItem?, storeSelectedId: String?) {
    val store = item as? ClickAndCollectStore
    // Results are written only when a selection id was passed in and the item is a
    // ClickAndCollectStore. The stored id comes from the store, not from storeSelectedId.
    if (storeSelectedId != null && store != null) {
        putSavedState(this, "storeSelectedId", store.id)
        putSavedState(this, "storeSelectedName", store.name)
        putSavedState(this, "storeSelectedAvailable", store.available)
    }
    // Going back runs in every case, including when nothing was stored.
    popBackStack()
}

/** Navigate to basket clearing the back stack. */
fun navigateToBasket(navigator: AppNavigator) {
    navigator.navigateClearing(Screen.Basket.route)
}

/**
 * This must stay equal to the literal keys written in saveStoreSelection and removed in
 * clearStoreSelection.
 */
private const val STORE_ID_KEY = "storeSelectedId"

/** Read a store selection delivered through savedStateHandle results. */
@Composable
fun NavBackStackEntry.rememberStoreSelection(): ClickAndCollectStoreResult? {
    val id = savedStateOf<String>(this, STORE_ID_KEY)
    val name = savedStateOf<String>(this, "storeSelectedName")
    val available = savedStateOf<Boolean>(this, "storeSelectedAvailable")
    val idValue = id.value
    if (idValue != null) {
        val nameValue = name.value
        if (nameValue != null) {
            // Both id and name must be present. Availability may still be null.
            return ClickAndCollectStoreResult(idValue, nameValue, available.value)
        }
    }
    return null
}

/** Drop the pending store selection once it has been consumed. */
fun NavBackStackEntry.clearStoreSelection() {
    // These keys match the ones saveStoreSelection writes. Removing them stops the same result
    // from being read again.
    savedStateHandle.remove<Any>("storeSelectedId")
    savedStateHandle.remove<Any>("storeSelectedName")
    savedStateHandle.remove<Any>("storeSelectedAvailable")
}

/** Drop the pending pickup filter once it has been consumed. */
fun NavBackStackEntry.clearPickupFilter() {
    val state = savedStateHandle
    // These keys match the ones rememberPickupFilter reads.
    state.remove<Any>("pickupFilterStoreId")
    state.remove<Any>("pickupFilterStoreName")
    state.remove<Any>("pickupFilterStoreCleared")
}

/**
 * Navigate to AddAddress with addressId and isBilling.
 */
fun navigateToAddAddress(
    addressId: String? = null,
    navigator: AppNavigator,
    isBilling: Boolean = false
) {
    // A null addressId is interpolated as the text "null".
    val query = "?addressId=$addressId&isBilling=$isBilling"
    val route = Screen.AddAddress.route
    navigator.navigate(route.replace("?addressId={addressId}&isBilling={isBilling}", query), null)
}

/**
 * Navigate to AddAddress with addressId only.
 */
fun navigateToAddAddressById(
    navigator: AppNavigator,
    addressId: String
) {
    // isBilling is left out of the query, and the trailing "&" leaves an empty pair.
    val query = "?addressId=$addressId&"
    val route = Screen.AddAddress.route
    navigator.navigate(route.replace("?addressId={addressId}&isBilling={isBilling}", query), null)
}

/**
 * Navigate to basket graph (basket_graph).
 */
fun AppNavigator.navigateToBasketGraph() {
    navigateToGraph(this, "basket_graph")
}

/**
 * Navigate to BasketProduct.
 */
fun navigateToBasketProduct(
    navigator: AppNavigator,
    productId: String
) {
    val encodedId = productId
    val route = Screen.BasketProduct.route
    navigator.navigate(route.replace("?productId={productId}", "?productId=$encodedId"), null)
}

/**
 * Navigate to the brand result screen.
 * brandName is escaped and filteredBrand URL-encoded; brandId and highlightContent are passed raw.
 */
fun AppNavigator.navigateToBrandResult(
    brandName: String,
    brandId: String?,
    filteredBrand: String?,
    sortByParam: SortOption3?,
    highlightData: String?,
    highlightContent: String?
) {
    // A highlight of the form "url;<address>" opens that address instead of the brand result
    if (highlightData != null && highlightData.isNotEmpty()) {
        // Only the piece after the first ";" is opened, so "url;a;b" opens "a". A missing or empty
        // second piece falls through to the brand screen.
        val parts = highlightData.split(";")
        if (parts.size > 1 && parts[0] == "url" && parts[1].isNotEmpty()) {
            openExternalUrl(context, parts[1], null)
            // Returning here skips the brand result navigation entirely.
            return
        }
    }
    val brandNameEscaped = escapeUrlSpecial(brandName)
    // A null filteredBrand is interpolated as the text "null".
    val filteredBrandEncoded = if (filteredBrand != null) urlEncode(filteredBrand) else null
    navigate(
        Screen.BrandResult.route.replace(
            "?brandName={brandName}&brandId={brandId}&filteredBrand={filteredBrand}&sortBy={sortBy}&highlightContent={highlightContent}",
            "?brandName=$brandNameEscaped&brandId=$brandId&filteredBrand=" +
                "$filteredBrandEncoded&sortBy=$sortByParam&highlightContent=$highlightContent"
        ),
        null
    )
}

/**
 * Navigate to the brand result screen inside the shopping graph.
 */
fun AppNavigator.navigateToBrand(brandName: String, brandId: String?, highlightData: String? = null) {
    // The shopping graph is entered first so the brand result opens from inside it.
    navigateToShoppingGraph()
    navigateToBrandResult(brandName, brandId, null, null, highlightData, null)
}

/**
 * Navigate to camera screen.
 */
fun navigateToCamera(navigator: AppNavigator) {
    navigator.navigate(Screen.Camera.route, null)
}

/**
 * Open camera screen from shopping flow.
 */
fun AppNavigator.navigateToCameraInShopping() {
    // The graph is entered before the camera screen is pushed.
    navigateToShoppingGraph()
    navigateToCamera(this)
}

/**
 * Navigate to the category result screen.
 * Both categoryId and categoryName are URL-encoded.
 */
fun AppNavigator.navigateToCategoryResult(
    categoryId: String,
    categoryName: String?,
    sortByParam: SortOption3?,
    highlightContent: String?
) {
    val categoryNameParam = if (categoryName != null) urlEncode(categoryName) else null
    val categoryIdEncoded = urlEncode(categoryId)

    val query = StringBuilder("?categoryId=")
    query.append(categoryIdEncoded)
    query.append("&categoryName=")
    query.append(categoryNameParam)
    query.append("&sortBy=")
    query.append(sortByParam)
    query.append("&highlightContent=")
    query.append(highlightContent)

    navigate(
        Screen.CategoryResult.route.replace(
            "?categoryId={categoryId}&categoryName={categoryName}&sortBy={sortBy}&highlightContent={highlightContent}",
            query.toString()
        ),
        null
    )
}

/**
 * Navigate to the category result screen inside the shopping graph.
 */
fun AppNavigator.navigateToCategory(categoryId: String) {
    // Only the id is passed, so name, sort and highlight are interpolated as "null".
    navigateToShoppingGraph()
    navigateToCategoryResult(categoryId, null, null, null)
}

/**
 * Navigate to HomeProduct.
 */
fun navigateToHomeProduct(navigator: AppNavigator, productId: String) {
    val route = Screen.HomeProduct.route
    navigator.navigate(route.replace("?productId={productId}", "?productId=$productId"), null)
}

/**
 * Navigate to the home graph (home_graph).
 */
fun AppNavigator.navigateToHomeGraph() {
    navigateToGraph(this, "home_graph")
}

/**
 * Navigate to Login screen without destination.
 */
fun AppNavigator.navigateToLogin() {
    navigate(Screen.Login.route, null)
}

/**
 * Navigate to Login screen with destination.
 */
fun AppNavigator.navigateToLoginWithDestination(destination: String) {
    val route = Screen.Login.route
    val destinationEncoded = urlEncode(destination)
    // This goes through navigateToGraph rather than navigate, and the destination is inserted
    // URL-encoded.
    navigateToGraph(this, route.replace("?destination={destination}", "?destination=$destinationEncoded"))
}

/**
 * Navigate to OrderConfirmation after returning to the basket.
 */
fun navigateToOrderConfirmation(
    navigator: AppNavigator,
    orderId: String
) {
    // The basket is opened with the back stack cleared, so the confirmation sits above the basket
    // alone.
    navigateToBasket(navigator)
    val route = Screen.OrderConfirmation.route
    navigator.navigate(route.replace("?orderId={orderId}", "?orderId=$orderId"), null)
}

/**
 * Navigate to a pick-up store list screen, carrying the current store ids,
 * the highlighted store and the offersClear flag.
 */
fun AppNavigator.navigateWithPickupFilter(screen: Screen, request: PickupStoreListRequest) {
    // Ids are joined with commas before encoding, so ["12","34"] becomes "12,34" first. An empty
    // list gives an empty value.
    val idsParam = urlEncode(
        request.storeIds.joinToString(
            separator = ","
        )
    )
    val storeSelectedId = request.highlightedStoreId
    // A null highlighted id stays null, and appending it writes the text "null".
    val storeSelectedIdParam = storeSelectedId?.let { urlEncode(it) }
    val sb = StringBuilder("?pickupFilterStoreIds=")
    sb.append(idsParam)
    sb.append("&storeSelectedId=")
    sb.append(storeSelectedIdParam)
    sb.append("&offersClear=")
    sb.append(request.offersClear)
    navigate(
        screen.route.replace(
            "?pickupFilterStoreIds={pickupFilterStoreIds}&storeSelectedId={storeSelectedId}&offersClear={offersClear}",
            sb.toString()
        ),
        null
    )
}

/**
 * Navigate to the product screen with productId and searchTerm.
 */
fun navigateToProductSearch(
    navigator: AppNavigator,
    productId: String,
    searchedText: String?
) {
    // productId is inserted without encoding; searchedText is URL-encoded.
    val route = "?productId=$productId&searchTerm=${searchedText?.let { urlEncode(it) }}"
    navigator.navigate(
        Screen.Product.route.replace("?productId={productId}&searchTerm={searchTerm}", route),
        null
    )
}

/**
 * Navigate to Registration screen with socialUserEmail.
 */
fun AppNavigator.navigateToRegistration(socialUserEmail: String?) {
    val route = Screen.Registration.route
    navigate(route.replace("?socialUserEmail={socialUserEmail}", "?socialUserEmail=$socialUserEmail"), null)
}

/**
 * Navigate to Search.
 */
fun AppNavigator.navigateToSearch() {
    navigate(Screen.Search.route, null)
}

/**
 * Open search in shopping flow.
 */
fun AppNavigator.navigateToSearchInShopping() {
    navigateToShoppingGraph()
    navigateToSearch()
}

/**
 * Navigate to the search result screen.
 * searchedText is URL-encoded.
 */
fun navigateToSearchResult(
    navigator: AppNavigator,
    searchedText: String,
    sortByParam: SortOption3?,
    highlightContent: String?
) {
    val searchedTextEncoded = urlEncode(searchedText)
    // Only searchedText is encoded. Null sort or highlight values become the text "null".
    val route = "?searchedText=$searchedTextEncoded&sortBy=$sortByParam&highlightContent=$highlightContent"
    navigator.navigate(
        Screen.SearchResult.route.replace(
            "?searchedText={searchedText}&sortBy={sortBy}&highlightContent={highlightContent}",
            route
        ),
        null
    )
}

/**
 * Navigate to SelectAddress with isBilling and invalidAddressId.
 */
fun navigateToSelectAddress(
    invalidAddressId: String? = null,
    navigator: AppNavigator,
    isBilling: Boolean = false
) {
    // A null invalidAddressId is interpolated as the text "null".
    val query = "?isBilling=$isBilling&invalidAddressId=$invalidAddressId"
    val route = Screen.SelectAddress.route
    navigator.navigate(route.replace("?isBilling={isBilling}&invalidAddressId={invalidAddressId}", query), null)
}

/**
 * Back to the app's start (the home screen), everything above it taken off the back stack.
 */
fun resetToStart(navigator: AppNavigator) {
    navigator.popBackStack(navigator.graph.findStartDestination().id, false)
}

/**
 * The back stack cleared down to the app's start graph, the home screen taken off too; its
 * callers open home again on top.
 */
fun clearBackStack(navigator: AppNavigator) {
    navigator.popBackStack(navigator.graph.findStartDestination().id, true)
}

/**
 * Closes the checkout flow: back to the basket, the flow's steps (shipping, payment, the order
 * confirmation) taken off the back stack.
 */
fun closeFlow(navigator: AppNavigator) {
    navigator.popBackStack(Screen.Basket.route, false)
}

/** The first of the bottom bar's tabs (home), as its tab opens it. */
fun openPrimaryAction(navigator: AppNavigator) {
    navigator.navigateToHomeGraph()
}

/** The second of the bottom bar's tabs (shopping), as its tab opens it. */
fun openSecondaryAction(navigator: AppNavigator) {
    navigator.navigateToShoppingGraph()
}

/** The third of the bottom bar's tabs (wishlist), as its tab opens it. */
fun openTertiaryAction(navigator: AppNavigator) {
    navigateToGraph(navigator, "wishlist_graph")
}

/** Opens the route [value] names. */
fun navigateWithValue(navigator: AppNavigator, value: String) {
    navigator.navigate(value)
}

/** The address form for [addressId] (a new address when null), as a billing address when [isBilling]. */
fun navigateWithFlag(addressId: String?, navigator: AppNavigator, isBilling: Boolean) {
    navigateToAddAddress(addressId, navigator, isBilling)
}

/** Navigate to the stores screen. */
fun navigateToStores(navigator: AppNavigator) {
    navigator.navigate(Screen.Stores.route)
}

/** Opens a web link outside the app. */
fun openLink(navigator: AppNavigator, url: String) {
    openExternalUrl(navigator.context, url, null)
}

/** Navigate to the shopping tab's product screen (no search term). */
fun openProduct(navigator: AppNavigator, productId: String) {
    navigateToProductSearch(navigator, productId, null)
}

/** Navigate to the shopping tab's product screen with the search term it was found by. */
fun navigateToProduct(navigator: AppNavigator, productId: String, searchTerm: String?) {
    navigateToProductSearch(navigator, productId, searchTerm)
}
