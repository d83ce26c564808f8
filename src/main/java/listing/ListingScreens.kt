package listing

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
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
import app.product.ui.FilterBar
import latam.valnodor.R
import org.koin.androidx.compose.koinViewModel
import shop.model.AppResult
import shop.model.Paginated
import shop.model.SortOption3

/** A sort argument of a listing route ("LOWEST_PRICE", or "null" when none was given). */
fun sortArgument(sortBy: String?): SortOption3? = SortOption3.entries.firstOrNull { it.name == sortBy }

private fun String?.orNullArgument(): String? = this?.takeUnless { it.isEmpty() || it == "null" }

/** search_result_screen: the results of [searchedText]. */
@Composable
fun SearchResultScreen(
    navController: NavHostController,
    searchedText: String?,
    sortBy: String?,
    highlightContent: String?,
    viewModel: ListingViewModel = koinViewModel(key = "search:$searchedText"),
) {
    val term = searchedText.orNullArgument() ?: ""
    LaunchedEffect(term) { viewModel.open(ListingSource.Term(term), sortArgument(sortBy)) }
    ListingContent(navController, term, viewModel, term)
}

/** category_result_screen and sf_category_result_screen: the products of a category. */
@Composable
fun CategoryResultScreen(
    navController: NavHostController,
    categoryId: String?,
    categoryName: String?,
    sortBy: String?,
    highlightContent: String?,
    viewModel: ListingViewModel = koinViewModel(key = "category:$categoryId"),
) {
    val id = categoryId.orNullArgument() ?: ""
    LaunchedEffect(id) { viewModel.open(ListingSource.Category(id), sortArgument(sortBy)) }
    ListingContent(navController, categoryName.orNullArgument() ?: id, viewModel, null)
}

/** brand_result_screen and sf_brand_result_screen: the products of a brand (or of [filteredBrand]). */
@Composable
fun BrandResultScreen(
    navController: NavHostController,
    brandName: String?,
    brandId: String?,
    filteredBrand: String?,
    sortBy: String?,
    highlightContent: String?,
    viewModel: ListingViewModel = koinViewModel(key = "brand:$brandName"),
) {
    val brand = filteredBrand.orNullArgument() ?: brandName.orNullArgument() ?: brandId.orNullArgument() ?: ""
    LaunchedEffect(brand) { viewModel.open(ListingSource.Brand(brand), sortArgument(sortBy)) }
    ListingContent(navController, brandName.orNullArgument() ?: brand, viewModel, null)
}

/** zenlerix_screen and category_zenlerix_screen: the products of a collection (key and value). */
@Composable
fun ZenlerixScreen(
    navController: NavHostController,
    zenlerixKey: String?,
    zenlerixValue: String?,
    sortBy: String?,
    highlightContent: String?,
    viewModel: ListingViewModel = koinViewModel(key = "zenlerix:$zenlerixKey:$zenlerixValue"),
) {
    val key = zenlerixKey.orNullArgument() ?: ""
    val value = zenlerixValue.orNullArgument() ?: ""
    LaunchedEffect(key, value) { viewModel.open(ListingSource.Collection(key, value), sortArgument(sortBy)) }
    ListingContent(navController, value, viewModel, null)
}

/**
 * A listing, drawn by the app's listing screen (BrandsRoute): title and count, search and scan
 * buttons, the sort chips, the filter bar and sheet, the products as the app's product cell (a
 * product opens its detail in the same tab; the heart adds or removes it from the wishlist), the next
 * page once the list is scrolled to its end, the no-results and error states.
 */
@Composable
fun ListingContent(navController: NavHostController, title: String, viewModel: ListingViewModel, searchTerm: String?) {
    val state = viewModel.productListState.value
    val showFilters = remember { mutableStateOf(false) }
    BrandsRoute(
        browseState = state.data as Paginated<*>?,
        // The screen's state switch: its "filters" and "banner" flags are the load and its error.
        showFilters = state.loading,
        showBanner = state.error != null,
        subtitle = title,
        listState = rememberLazyListState(),
        onBrandClick = {},
        searchMore = viewModel::loadNextPage,
        onScanClick = { navController.navigate(Screen.Camera.route) },
        onSearchClick = { navController.navigate(Screen.Search.route) },
        onFilterClear = viewModel::clearFilters,
        onSlotProductClick = { navController.openProduct(it, searchTerm) },
        onNavigationIconClick = { navController.popBackStack() },
        onProductClick = { productId, _, _ -> navController.openProduct(productId, searchTerm) },
        filters = { ListingFilters(viewModel, showFilters) },
        onRedirect = {},
        isLoggedIn = null,
        modifier = Modifier.testTag("listing_screen"),
        showEmpty = true,
        onHeaderClick = null,
        searchHint = searchTerm,
        showLoading = true,
        searchTerm = title,
        filterState = AppResult(viewModel.filterSections.value),
        viewModel = viewModel,
    )
}

/** The listing's sort chips and filter bar (a section's chip opens the filter sheet; "clear" drops every filter). */
@Composable
private fun ListingFilters(viewModel: ListingViewModel, showFilters: MutableState<Boolean>) {
    Column {
        Row {
            SortOption3.entries.forEach { sort ->
                FilterChip(
                    selected = viewModel.sortOrder.value == sort,
                    onClick = { viewModel.applySort(sort) },
                    label = { Text(stringResource(sortLabel(sort))) },
                )
            }
        }
        FilterBar(
            onFilterClear = viewModel::clearFilters,
            onFilterSelect = { _, _ -> showFilters.value = true },
            filterState = AppResult(viewModel.filterSections.value),
            onSearchChange = {},
            visible = viewModel.selectedFilters.value.isNotEmpty(),
            onSearch = null,
            onClear = null,
            onTitle = null,
        )
        viewModel.productListState.value.error?.let { Text(it.message) }
        if (showFilters.value) FilterSheet(viewModel) { showFilters.value = false }
    }
}

/** The filter sheet: the facets' values to tick, then confirm (reloads from page 1) or clear. */
@Composable
private fun FilterSheet(viewModel: ListingViewModel, onClose: () -> Unit) {
    val draft = remember { mutableStateOf(viewModel.selectedFilters.value) }
    Column(Modifier.testTag("filter_sheet")) {
        viewModel.filterSections.value.forEach { section ->
            Text(section.title)
            section.items.forEach { filter ->
                val list = filter.list
                val range = filter.range
                if (list != null) {
                    val chosen = draft.value[section.key].orEmpty()
                    FilterChip(
                        selected = list.id in chosen,
                        onClick = {
                            val values = if (list.id in chosen) chosen - list.id else chosen + list.id
                            draft.value = draft.value + (section.key to values)
                        },
                        label = { Text("${list.name} (${list.amount})") },
                    )
                } else if (range != null) {
                    val whole = "${range.minimumRange.toInt()}-${range.maximumRange.toInt()}"
                    FilterChip(
                        selected = draft.value[section.key] == listOf(whole),
                        onClick = { draft.value = draft.value + (section.key to listOf(whole)) },
                        label = { Text(whole) },
                    )
                }
            }
        }
        Row {
            TextButton(onClick = { viewModel.applyFilters(draft.value); onClose() }, modifier = Modifier.testTag("filter_confirm")) {
                Text(stringResource(R.string.filter_bottom_sheet_confirm))
            }
            TextButton(onClick = { viewModel.clearFilters(); onClose() }, modifier = Modifier.testTag("filter_clear")) {
                Text(stringResource(R.string.filter_bottom_sheet_remove))
            }
        }
    }
}

private fun sortLabel(sort: SortOption3): Int = when (sort) {
    SortOption3.RELEVANCE -> R.string.order_filter_sort_by_best_sellers
    SortOption3.LOWEST_PRICE -> R.string.order_filter_sort_by_lowest_price
    SortOption3.BIGGEST_PRICE -> R.string.order_filter_sort_by_biggest_price
    SortOption3.BIGGEST_DISCOUNT_RATE -> R.string.order_filter_sort_by_discount_rate
    SortOption3.NEW -> R.string.order_filter_sort_by_new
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
