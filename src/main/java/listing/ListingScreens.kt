package listing

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController
import app.navigation4.Screen
import app.product.ui.BrandsRoute
import app.filter.SortFilterSheet
import app.product.ui.FilterBar
import app.product.ui.ShowcaseViewModel
import app.scroll.UiState
import search.SearchViewModel2
import shop.model.SearchFilterOption
import shop.model.ProductSearch
import shop.model.SearchFilter
import zenlerix.FilterClearHandler
import zenlerix.FilterConfirmHandler
import zenlerix.ProductClickHandler
import zenlerix.ScanClickHandler
import zenlerix.SearchClickHandler
import zenlerix.ZenlerixScreenViewModel
import latam.valnodor.R
import org.koin.androidx.compose.koinViewModel
import shop.model.AppResult
import shop.model.Paginated
import shop.model.SortOption2
import shop.model.SortOption3
import sheets.AppBottomSheet

/** A sort argument of a listing route ("LOWEST_PRICE", or "null" when none was given). */
fun sortArgument(sortBy: String?): SortOption3? = SortOption3.entries.firstOrNull { it.name == sortBy }

private fun String?.orNullArgument(): String? = this?.takeUnless { it.isEmpty() || it == "null" }

/** search_result_screen: the results of [searchedText], on the search results' view model (SearchViewModel2) and its filters' clear handler. */
@Composable
fun SearchResultScreen(
    navController: NavHostController,
    searchedText: String?,
    sortBy: String?,
    highlightContent: String?,
    viewModel: SearchViewModel2 = koinViewModel(key = "search:$searchedText"),
    showcaseViewModel: ShowcaseViewModel = koinViewModel(),
) {
    val term = searchedText.orNullArgument() ?: ""
    val listState = rememberLazyListState()
    LaunchedEffect(term) { viewModel.open(term, sortArgument(sortBy), listState) }
    ListingContent(
        navController, term, viewModel.uiState, viewModel.filterMapper.sections.value, viewModel.chosenFilters.isNotEmpty(),
        viewModel.sortOrder, { viewModel.applySort(it, listState) }, { viewModel.applyFilters(it, listState) },
        { search.FilterClearHandler(viewModel, listState)(emptyList()) }, viewModel::loadNextPage, term, listState, showcaseViewModel,
    )
}

/**
 * zenlerix_screen and category_zenlerix_screen: the products of a collection (key and value), on the original
 * ZenlerixScreenViewModel and its handlers (search and scan, a product's tap, the filters' confirm and clear).
 */
@Composable
fun ZenlerixScreen(
    navController: NavHostController,
    zenlerixKey: String?,
    zenlerixValue: String?,
    sortBy: String?,
    highlightContent: String?,
    viewModel: ZenlerixScreenViewModel = koinViewModel(key = "zenlerix:$zenlerixKey:$zenlerixValue"),
    showcaseViewModel: ShowcaseViewModel = koinViewModel(),
) {
    val key = zenlerixKey.orNullArgument() ?: ""
    val value = zenlerixValue.orNullArgument() ?: ""
    val listState = rememberLazyListState()
    LaunchedEffect(key, value) {
        if (!viewModel.isInitialized) {
            viewModel.isInitialized = true
            sortArgument(sortBy)?.let { viewModel.sortOrder.value = it }
            viewModel.loadZenlerix(key, value, listState)
        }
    }
    val state = viewModel.productListState.value
    val onProduct = ProductClickHandler(viewModel, key, value) { product -> product?.let { navController.openProduct(it.id, null) } }
    ListingContent(
        navController, value, state, viewModel.applyPickupStoreFacetUseCase.sections.value, viewModel.isFilterApplied.value,
        viewModel.sortOrder.value,
        { viewModel.sortOrder.value = it; viewModel.applyFilters(ArrayList(viewModel.filters.value), emptyList(), listState) },
        FilterConfirmHandler(viewModel, listState), { FilterClearHandler(viewModel, listState)(emptyList()) },
        viewModel::loadNextPage, null, listState, showcaseViewModel,
        onScan = ScanClickHandler(viewModel) { navController.navigate(Screen.Camera.route) },
        onSearch = SearchClickHandler(viewModel) { navController.navigate(Screen.Search.route) },
        onProduct = { productId, position ->
            val product = (state.data as Paginated<*>?)?.items?.filterIsInstance<ProductSearch>()?.firstOrNull { it.id == productId }
            if (product != null) onProduct(product, null, position) else navController.openProduct(productId, null)
        },
    )
}

/**
 * A listing, drawn by the app's listing screen (BrandsRoute): title and count, search and scan
 * buttons, the sort chips, the filter bar and sheet, the products as the app's product cell (a
 * product opens its detail in the same tab; the heart adds or removes it from the wishlist), the next
 * page once the list is scrolled to its end, the no-results and error states.
 */
@Composable
fun ListingContent(
    navController: NavHostController,
    title: String,
    state: UiState,
    sections: List<SearchFilterOption>,
    filtered: Boolean,
    sort: SortOption3,
    onSort: (SortOption3) -> Unit,
    onFilters: (List<SearchFilter>) -> Unit,
    onClear: () -> Unit,
    onMore: () -> Unit,
    searchTerm: String?,
    listState: LazyListState,
    showcaseViewModel: ShowcaseViewModel = koinViewModel(),
    onScan: () -> Unit = { navController.navigate(Screen.Camera.route) },
    onSearch: () -> Unit = { navController.navigate(Screen.Search.route) },
    onProduct: (String, Int) -> Unit = { productId, _ -> navController.openProduct(productId, searchTerm) },
) {
    val showFilters = remember { mutableStateOf(false) }
    BrandsRoute(
        browseState = state.data as Paginated<*>?,
        // The screen's state switch: its "filters" and "banner" flags are the load and its error.
        showFilters = state.loading,
        showBanner = state.error != null,
        subtitle = title,
        listState = listState,
        onBrandClick = {},
        searchMore = onMore,
        onScanClick = onScan,
        onSearchClick = onSearch,
        onFilterClear = onClear,
        onSlotProductClick = { navController.openProduct(it, searchTerm) },
        onNavigationIconClick = { navController.popBackStack() },
        onProductClick = { productId, position, _ -> onProduct(productId, position) },
        filters = { ListingFilters(state, sections, filtered, sort, onSort, onFilters, onClear, showFilters) },
        onRedirect = {},
        isLoggedIn = null,
        modifier = Modifier.testTag("listing_screen"),
        showEmpty = true,
        onHeaderClick = null,
        searchHint = searchTerm,
        showLoading = true,
        searchTerm = title,
        filterState = AppResult(sections),
        viewModel = showcaseViewModel,
    )
}

/**
 * The listing's filter bar and its sort and filter sheet: a section's chip opens the sheet (the original
 * SortFilterSheet: the sort picker, the brand and category chips with their own sheets); values confirmed or
 * cleared there, or a sort chosen, apply and close it; "clear" drops every filter.
 */
@Composable
private fun ListingFilters(
    state: UiState,
    sections: List<SearchFilterOption>,
    filtered: Boolean,
    sort: SortOption3,
    onSort: (SortOption3) -> Unit,
    onFilters: (List<SearchFilter>) -> Unit,
    onClear: () -> Unit,
    showFilters: MutableState<Boolean>,
) {
    Column {
        FilterBar(
            onFilterClear = onClear,
            onFilterSelect = { _, _ -> showFilters.value = true },
            filterState = AppResult(sections),
            onSearchChange = {},
            visible = filtered,
            onSearch = null,
            onClear = null,
            onTitle = null,
        )
        state.error?.let { Text(it.message) }
        AppBottomSheet(
            title = stringResource(R.string.order_filter_chip_label),
            isVisible = showFilters.value,
            onDismiss = { showFilters.value = false },
        ) {
            SortFilterSheet(
                filters = sections,
                sortOptions = SortOption3.entries.map { SortOption2(it, it == sort) },
                currentSort = sort,
                onFilterConfirm = { showFilters.value = false; onFilters(it) },
                onFilterClear = { showFilters.value = false; onFilters(it) },
                onSortConfirm = { showFilters.value = false; onSort(it) },
                modifier = Modifier.testTag("filter_sheet"),
                storeFilter = null,
            )
        }
    }
}

/** Opens a product in the tab the listing is in (home, wishlist or the shopping tab's product_screen). */
fun NavHostController.openProduct(productId: String, searchTerm: String?) {
    val graph = currentBackStackEntry?.destination?.parent?.route
    val screen = when (graph) {
        "home_graph" -> Screen.HomeProduct
        "wishlist_graph" -> Screen.WishlistProduct
        "account_graph" -> Screen.AccountProduct
        "basket_graph" -> Screen.BasketProduct
        else -> null
    }
    if (screen != null) {
        navigate(screen.route.replace("{productId}", android.net.Uri.encode(productId)))
    } else {
        navigate(
            Screen.Product.route.replace("{productId}", android.net.Uri.encode(productId))
                .replace("{searchTerm}", android.net.Uri.encode(searchTerm ?: "")),
        )
    }
}
