/*
 * Shows the products of one brand or one category. Each entry composable turns its navigation
 * arguments into an id and a title, starts the shared ShoppingResultViewModel's load once, and
 * builds the sort, page, filter and click handlers. The private ResultContent takes those handlers
 * and draws through BrandsContent, asking for the next page when the list reaches its end.
 * ResultFilters draws the sort chips, the filter bar and the values of the open section, which it
 * tracks in the openSection state that ResultContent owns. The sort option and list name are set
 * on the view model before each load call.
 */
package app.feed2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.FilterChip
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
import app.chip.FilterChipItem
import app.navigation4.Screen
import app.product.ui.BrandsContent
import app.product.ui.FilterBar
import latam.valnodor.R
import latam.valnodor.modules.shopping.ShoppingResultViewModel
import listing.openProduct
import model.ProductSearchResult
import org.koin.androidx.compose.koinViewModel
import shop.model.AppResult
import shop.model.GroupingKey
import shop.model.Paginated
import shop.model.SortOption3

/**
 * Navigation arguments can arrive empty or as the text "null"; both become null so the elvis
 * chains fall through. For example, "null" and "" give null, while "42" stays "42".
 */
private fun String?.orNullArgument(): String? = this?.takeUnless { it.isEmpty() || it == "null" }

/**
 * brand_result_screen and sf_brand_result_screen's entry composable (the code's brand results,
 * BrandDetailScreen/BrandProductsScreen, exist nowhere): the products of [brandId] (or of
 * [filteredBrand]) through ShoppingResultViewModel and the result screens' handlers.
 */
@Composable
fun BrandResultScreen(
    navController: NavHostController,
    brandName: String?,
    brandId: String?,
    filteredBrand: String?,
    sortBy: String?,
    highlightContent: String?,
    viewModel: ShoppingResultViewModel = koinViewModel(key = "brand:$brandId:$filteredBrand"),
) {
    // The first usable argument wins, in the order filteredBrand, brandId, brandName, else "". For
    // example, filteredBrand "null" with brandId "7" gives "7".
    val id = filteredBrand.orNullArgument() ?: brandId.orNullArgument() ?: brandName.orNullArgument() ?: ""
    // Without a brand name, the title falls back to the id.
    val title = brandName.orNullArgument() ?: id
    val listState = rememberLazyListState()
    LaunchedEffect(id) {
        // Loads only when the view model's last brand differs from this id, so recomposing or
        // coming back with the same keyed view model doesn't load again.
        if (viewModel.lastBrandId != id) {
            // sortBy must equal an enum name exactly. A null or unknown value leaves the view
            // model's current sort as it is.
            SortOption3.entries.firstOrNull { it.name == sortBy }?.let { viewModel.sortOption.value = it }
            viewModel.listName.value = title
            viewModel.loadBrandProducts(id, listState)
        }
    }
    // The reload callback; both filter handlers below call it with null once applyFilter has run.
    val reload = BrandResultCallback(0, viewModel, id, title, listState)
    ResultContent(
        navController, title, viewModel, viewModel.brandSearchState.value.data as ProductSearchResult?, GroupingKey.BRAND, listState,
        onSort = ListResultHandler(2, viewModel, id, listState),
        onSearchMore = SearchMoreHandler(viewModel, id),
        onFilter = { viewModel.applyFilter(it, GroupingKey.BRAND) { reload(null) } },
        onFilterClear = { viewModel.applyFilter(null as String?, GroupingKey.BRAND) { reload(null) } },
        onProductClick = ProductClickHandler(0, viewModel, id) { navController.openProduct(it.id, null) },
    )
}

/**
 * category_result_screen and sf_category_result_screen's entry composable (the code's
 * CategoryDetailScreen/CategoryProductsScreen exist nowhere): the products of [categoryId]
 * through ShoppingResultViewModel and the result screens' handlers.
 */
@Composable
fun CategoryResultScreen(
    navController: NavHostController,
    categoryId: String?,
    categoryName: String?,
    sortBy: String?,
    highlightContent: String?,
    viewModel: ShoppingResultViewModel = koinViewModel(key = "category:$categoryId"),
) {
    // A missing category id becomes "", and the title then falls back to it.
    val id = categoryId.orNullArgument() ?: ""
    val title = categoryName.orNullArgument() ?: id
    val listState = rememberLazyListState()
    LaunchedEffect(id) {
        // Loads only while the view model has no category recorded, rather than comparing against
        // this id the way the brand screen does.
        if (viewModel.lastCategoryId == null) {
            SortOption3.entries.firstOrNull { it.name == sortBy }?.let { viewModel.sortOption.value = it }
            viewModel.listName.value = title
            viewModel.loadCategoryProducts(id, listState)
        }
    }
    // A category chosen among the filters opens in place of the one shown.
    val reload = CategoryAction(viewModel, listState, 0)
    ResultContent(
        navController, title, viewModel, viewModel.categorySearchState.value.data as ProductSearchResult?, GroupingKey.CATEGORY, listState,
        onSort = ListResultHandler(5, viewModel, id, listState),
        onSearchMore = CategorySearchMore(viewModel, id),
        onFilter = { viewModel.applyFilter(it, GroupingKey.CATEGORY) { term -> reload(term) } },
        onFilterClear = { viewModel.applyFilter(null as String?, GroupingKey.CATEGORY) { reload(null) } },
        onProductClick = ProductClickHandler(1, viewModel, id) { navController.openProduct(it.id, null) },
    )
}

/**
 * The results, drawn by the code's listing body (BrandsContent): title and count, search and scan
 * buttons, the sort chips and the filter bar (a section's values open under it; a value chosen
 * filters), the products (a product opens its detail in the same tab), the next page once the list
 * is scrolled to its end, the no-results and error states.
 */
@Composable
private fun ResultContent(
    navController: NavHostController,
    title: String,
    viewModel: ShoppingResultViewModel,
    page: ProductSearchResult?,
    type: GroupingKey,
    listState: LazyListState,
    onSort: (List<FilterChipItem<*>>) -> Unit,
    onSearchMore: () -> Unit,
    onFilter: (String) -> Unit,
    onFilterClear: () -> Unit,
    onProductClick: (shop.model.ProductSearch, shop.model.Showcase?, Int?) -> Unit,
) {
    // The load state is chosen by type, so it must be the one that page was read from.
    val state = if (type == GroupingKey.BRAND) viewModel.brandSearchState.value else viewModel.categorySearchState.value
    // Holds the id of the filter section whose values are shown under the bar, or null when none
    // is open. It lives across recompositions.
    val openSection = remember { mutableStateOf<String?>(null) }
    // The next page, once the list can't scroll further and more pages follow.
    LaunchedEffect(listState, page) {
        // All four conditions must hold. The effect is keyed on listState and page, so it runs
        // again only when a new page object arrives. A first page too short to scroll asks for the
        // next one at once.
        if (page != null && page.hasMore && !state.loading && !listState.canScrollForward) onSearchMore()
    }
    // The shown products; a click's product id is looked up here to get the ProductSearch the
    // handler needs.
    val items = page?.items.orEmpty()
    // True when any list or range value in any section is selected. It keeps the filter bar
    // visible when a filter leaves no results, so it can still be cleared.
    val chosen = page?.options.orEmpty().any { section -> section.children.any { it.list?.isSelected == true || it.range?.isSelected == true } }
    // Parameters this screen doesn't use get empty lambdas, nulls or empty collections.
    BrandsContent(
        brands = null,
        title = title,
        browseState = page?.let { Paginated(it.items, null, total = it.total, hasNextPage = it.hasMore) },
        brandsState = AppResult(),
        showcaseStates = emptyMap(),
        onRetryShowcaseClick = {},
        onRetryBrandsClick = {},
        onAnalyticsClick = {},
        onBannerSelect = { _, _, _ -> },
        onSlotBannerImpression = { _, _, _ -> },
        onBrandClick = {},
        onSlotProductClick = { navController.openProduct(it, null) },
        onSlotProductShowcaseImpression = {},
        // The screen's state switch: its "filters" and "banner" flags are the load and its error.
        showFilters = state.loading && page == null,
        showBanner = state.error != null,
        subtitle = title,
        listState = listState,
        onScanClick = CategoryScanClick(viewModel) { navController.navigate(Screen.Camera.route) },
        onSearchClick = CategorySearchClick(viewModel) { navController.navigate(Screen.Search.route) },
        onNavigationIconClick = { navController.popBackStack() },
        onProductClick = { productId, position, _ ->
            items.firstOrNull { it.id == productId }?.let { onProductClick(it, null, position) }
        },
        filters = {
            ResultFilters(viewModel, page, openSection, viewModel.hasResults.value || chosen, onSort, onFilter, onFilterClear)
            state.error?.let { Text(it.message) }
        },
        onFilterClear = onFilterClear,
        onRedirect = {},
        isInWishlist = { false },
        showHeader = false,
        isLoggedIn = null,
        modifier = Modifier.testTag("shopping_result_screen"),
        showEmpty = true,
        onHeaderClick = null,
        setPendingWishlistProduct = {},
        banner = null,
        onFilterToggle = null,
        onSortSelect = null,
        searchHint = null,
        showLoading = true,
        showSlots = false,
        onSearchChange = null,
        onAddToWishlistClick = {},
        onRemoveFromWishlistClick = {},
        filterState = AppResult(page?.options),
        suggestions = emptyList(),
        onSuggestionClick = {},
        onSuggestionImpression = {},
        onSuggestionDismiss = {},
        onSlotShowcaseImpression = {},
    )
}

/** The sort chips, the filter bar and, under it, the values of the section opened. */
@Composable
private fun ResultFilters(
    viewModel: ShoppingResultViewModel,
    page: ProductSearchResult?,
    openSection: MutableState<String?>,
    visible: Boolean,
    onSort: (List<FilterChipItem<*>>) -> Unit,
    onFilter: (String) -> Unit,
    onFilterClear: () -> Unit,
) {
    Column {
        Row {
            // One chip per SortOption3 entry. A tap sends a one-item list carrying that sort, and
            // the chip counts as selected while it is the view model's sortOption.
            SortOption3.entries.forEach { sort ->
                val label = stringResource(sortLabel(sort))
                FilterChip(
                    selected = viewModel.sortOption.value == sort,
                    onClick = { onSort(listOf(FilterChipItem(label, sort, true, null, null))) },
                    label = { Text(label) },
                )
            }
        }
        // Tapping the section already open closes it (the key becomes null); tapping another
        // section opens that one instead.
        FilterBar(
            onFilterClear = onFilterClear,
            onFilterSelect = { key, _ -> openSection.value = key.takeUnless { it == openSection.value } },
            filterState = AppResult(page?.options),
            onSearchChange = {},
            visible = visible,
            onSearch = null,
            onClear = null,
            onTitle = null,
        )
        // The values row appears only when a section with the open id exists on this page;
        // otherwise the Column ends here.
        val section = page?.options.orEmpty().firstOrNull { it.id == openSection.value } ?: return@Column
        Row(Modifier.testTag("filter_values")) {
            section.children.forEach { filter ->
                val list = filter.list
                // A filter with neither a list nor a range value gets no chip.
                val range = filter.range
                // A value is chosen as the search names it: its id, or its range as "(min..max)".
                val value = list?.id ?: range?.let { "(${it.minimumRange}..${it.maximumRange})" } ?: return@forEach
                // A tap closes the section before sending the value to onFilter. A list value
                // reads "name (amount)"; a range reads as truncated integers, so 10.0 to 50.9
                // shows "10-50".
                FilterChip(
                    selected = list?.isSelected ?: range?.isSelected ?: false,
                    onClick = { openSection.value = null; onFilter(value) },
                    label = { Text(list?.let { "${it.name} (${it.amount})" } ?: "${range?.minimumRange?.toInt()}-${range?.maximumRange?.toInt()}") },
                )
            }
        }
    }
}

/**
 * Maps each sort to its chip label. The when lists every entry, so adding a SortOption3 entry
 * needs a case here for the code to compile.
 */
private fun sortLabel(sort: SortOption3): Int = when (sort) {
    SortOption3.RELEVANCE -> R.string.order_filter_sort_by_best_sellers
    SortOption3.LOWEST_PRICE -> R.string.order_filter_sort_by_lowest_price
    SortOption3.BIGGEST_PRICE -> R.string.order_filter_sort_by_biggest_price
    SortOption3.BIGGEST_DISCOUNT_RATE -> R.string.order_filter_sort_by_discount_rate
    SortOption3.NEW -> R.string.order_filter_sort_by_new
}
