/*
 * Builds the Compose UI for product search: reusable sections for showcases, product lists,
 * popular searches, category filters, suggestions and product rows, plus two screens that read
 * SearchViewModel state and pass it down. Two plain helpers handle a product chosen from a
 * showcase (analytics first, then the callback) and turn the pickup store sheet state into a
 * PickupStoreFilterRequest. SearchScreen starts three effects: one rerun whenever analyticsEvent
 * changes, one run once on entry, and one rerun on each redirect change. SearchResultsScreen
 * merges the autocomplete, popular search and showcase states into has-results, loading and error
 * flags and passes them with three content lambdas to r1_2.c.
 */
package search

import shop.model.Autocomplete
import app.analytics2.AnalyticsVtexEvent as ClickTrackingEvent
import app.analytics2.ListingType as DiscoverySource
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.datastore.preferences.protobuf.r1_2
import buttons.ChipButton
import search.chipText as ComposeUiHelpers
import search.searchLinkProductClick as ProductActionLambda
import search.showcasesContent as ScreenContentLambda
import search.searchResultsContent as ScreenContentLambda2
import cards.ProductCard
import com.bumptech.glide.c_2
import search.searchScreenEffect as BranchingSuspendLambda
import search.loadingContent as DispatchingFunction2
import search.searchLinkAction as ScreenLambda
import search.searchScreenEffect as SuspendDispatch
import search.searchViewModelAction as ViewModelAction
import components.SectionTitle
import containers.SectionContainer
import dividers.ShowcaseDivider
import errors.ErrorView
import filters.FilterBarContent
import impressions.trackImpression
import app.product.ui.BrandsScreen
import search.showcaseProductClick as DeferredAction
import landing.HeightMeasureCallback
import latam.valnodor.R
import loading.LoadingIndicator
import shop.model.AppResult
import shop.model.PickupStoreSelection
import shop.model.ProductSearch
import shop.model.SearchFilterOption
import shop.model.Showcase
import shop.model.SortOption3 as SortOption
import org.koin.androidx.compose.koinViewModel
import products.ProductCarousel
import products.SuggestionList
import shared.SearchTopBar
import shared.findDefaultPickupStore
import shared.findPickupStoreFilter
import shared.screenPadding
import search.searchLinkContent as ShowcasesContentLambda
import snackbar.LocalSnackbarController
import search.FilterState as AnalyticsEvent
import search.SearchViewModel as SearchLinkViewModel
import search.SearchViewModel
import search.searchScreenEffect
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.ui.layout.onGloballyPositioned
import theme.ScreenBackground

/**
 * Built once at file level, so every recomposition of SearchResultsScreen passes this same
 * instance as the fourth argument of r1_2.c.
 */
val composeLambdaCache = composableLambdaInstance(-1168605388, false, DispatchingFunction2(22))

/**
 * Runs when a showcase product is chosen. It records a showcase-sourced event and, if present, a
 * click-url event, then calls onSelected with the same product.
 */
internal fun trackShowcaseImpression(
    viewModel: SearchViewModel,
    onSelected: (ProductSearch) -> Unit,
    product: ProductSearch,
    showcase: Showcase
) {
    // The same tracker instance is used for both events below.
    val tracker = viewModel.analyticsService
    // The event passed to track is built from the product, the showcase title, the SHOWCASE source
    // and the showcase id.
    tracker.track(
        c_2.M(
            product,
            showcase.title,
            DiscoverySource.SHOWCASE,
            showcaseId = showcase.id
        )
    )
    // Only products with a non-null clickUrl produce this second event; otherwise only the
    // showcase event is recorded.
    product.clickUrl?.let { tracker.track(ClickTrackingEvent(it)) }

    // Called after tracking in every case, so the events are handed to the tracker before the
    // caller reacts to the selection.
    onSelected.invoke(product)
}

/**
 * Collects every store id from the pickup store filter in list and sends them to onApply, with the
 * selected store id and the confirmed flag, as one PickupStoreFilterRequest.
 */
internal fun selectStoreFromSheet(
    onApply: (PickupStoreFilterRequest) -> Unit,
    list: List<SearchFilterOption>,
    state: PickupStoreFilterState,
    fallbackStore: PickupStoreSelection?,
    confirmed: Boolean
) {
    // If list has no pickup store filter, or that filter's filters are null, the request carries
    // an empty id list.
    val filters = findPickupStoreFilter(list)?.filters
    val storeIds: List<String>
    if (filters == null) {
        storeIds = emptyList()
    } else {
        val ids = ArrayList<String>()
        // Entries without a store or store id are skipped, so filters with stores a, none and b
        // give [a, b], in list order.
        for (filter in filters) {
            val storeId: String? = filter.store?.id
            if (storeId != null) {
                ids.add(storeId)
            }
        }
        storeIds = ids
    }

    // The store already chosen in the sheet wins over the fallback.
    val store = state.selection ?: fallbackStore

    // If neither a sheet selection nor a fallback exists, the selected id is null, but the request
    // is still sent.
    onApply.invoke(PickupStoreFilterRequest(storeIds, store?.id, confirmed))
}

/**
 * Yields the store only when this FilterState is a ChosenStore; every other state gives null.
 */
val AnalyticsEvent.storeOrNull: PickupStoreSelection?
    get() = (this as? ChosenStore)?.store

/**
 * Shows a title, a product carousel and a divider for each showcase, or else a loading indicator
 * or error view, depending on showcasesState.
 */
@Composable
fun ShowcasesSection(
    showcasesState: AppResult,
    onProductClick: (Showcase, ProductSearch) -> Unit,
    onShowcaseImpression: (Showcase) -> Unit,
    modifier: Modifier,
    onClickFirst: ((ProductSearch) -> Unit)?,
    onClickSecond: ((ProductSearch) -> Unit)?,
    onClickThird: ((ProductSearch) -> Unit)?
) {
    Column(modifier = modifier) {
        when {
            // Data is checked first, so a non-empty list stays on screen even while loading or
            // error is also set. Entries that are not Showcase are dropped by filterIsInstance,
            // and empty data falls through to the later branches.
            showcasesState.data != null && (showcasesState.data as List<*>?)?.isNotEmpty() == true -> {
                (showcasesState.data as List<*>).filterIsInstance<Showcase>().forEach { showcase ->
                    SectionTitle(showcase.title)
                    // Each carousel gets its own impression tracker keyed by the showcase title,
                    // and clicks are reported with the showcase they came from.
                    ProductCarousel(
                        products = showcase.products,
                        onProductClick = { onProductClick(showcase, it) },
                        modifier = Modifier.trackImpression(showcase.title) { onShowcaseImpression(showcase) },
                        onClickFirst = onClickFirst,
                        onClickSecond = onClickSecond,
                        onClickThird = onClickThird
                    )
                    ShowcaseDivider()
                }
            }
            // With no data, no loading and no error, no branch matches and the column stays empty.
            showcasesState.loading -> LoadingIndicator(null, 60.dp)
            showcasesState.error != null -> ErrorView()
        }
    }
}

/**
 * Puts ProductListContent inside a SectionContainer, forwarding the title, the products, the
 * showcase state and all callbacks.
 */
@Composable
internal fun ProductListSection(
    title: String,
    products: List<ProductSearch>,
    showcasesState: AppResult,
    secondaryState: AppResult,
    onProductClick: (ProductSearch, Int) -> Unit,
    onShowcaseProductClick: (Showcase, ProductSearch) -> Unit,
    onShowcaseImpression: (Showcase) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean,
    onClickFirst: (ProductSearch) -> Unit,
    onClickSecond: (ProductSearch) -> Unit,
    onClickThird: (ProductSearch) -> Unit,
    onClickFourth: (ProductSearch) -> Unit,
    onActionClick: () -> Unit
) {
    // ProductListContent takes its arguments in its own order, with onClickFourth before
    // onActionClick and onClickThird last, so any change here must follow that order.
    SectionContainer(
        modifier,
        content = rememberComposableLambda(
            -2135055154,
            true,
            ProductListContent(
                title,
                products,
                onProductClick,
                showcasesState,
                onShowcaseProductClick,
                onShowcaseImpression,
                enabled,
                onClickFirst,
                onClickSecond,
                onClickFourth,
                onActionClick,
                onClickThird
            )
        )
    )
}

/**
 * Draws one chip per entry, in list order. Each chip passes its own string to onClick, so
 * duplicate entries give duplicate chips.
 */
@Composable
fun PopularSearchesSection(
    title: String,
    popularSearches: List<String>,
    onClick: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(modifier = modifier) {
        SectionTitle(title, Modifier.screenPadding(false))
        popularSearches.forEach { search ->
            ChipButton(
                onClick = { onClick(search) },
                content = rememberComposableLambda(1174587733, true, ComposeUiHelpers(search, 4))
            )
        }
    }
}

/**
 * Wraps FilterBarContent in a SectionContainer. The top-level and leaf filter lists each keep
 * their own selection callback.
 */
@Composable
internal fun CategoryListSection(
    currentCategoryId: String,
    filters: List<SearchFilterOption>,
    leafFilters: List<SearchFilterOption>,
    onFilterSelected: (SearchFilterOption, Int) -> Unit,
    onLeafCategorySelected: (SearchFilterOption, Int) -> Unit,
    modifier: Modifier = Modifier
) {
    SectionContainer(
        modifier,
        content = rememberComposableLambda(
            -824817391,
            true,
            FilterBarContent(filters, currentCategoryId, onFilterSelected, leafFilters, onLeafCategorySelected)
        )
    )
}

/**
 * Lists suggestion strings under a title. The click handler captures the current search, so
 * onClick gets it along with the chosen item.
 */
@Composable
fun SearchResultsSection(
    title: String,
    search: String,
    results: List<String>,
    onClick: (String, String) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(modifier = modifier) {
        SectionTitle(title, Modifier.screenPadding(false))
        SuggestionList(search, results, SuggestionClickHandler(onClick, search, 1), null)
    }
}

/**
 * Shows a titled row of product cards that all share one measured height.
 */
@Composable
fun ProductGridRow(
    title: String,
    products: List<ProductSearch>,
    onProductClick: (Showcase, ProductSearch) -> Unit,
    modifier: Modifier
) {
    // A single product gives the row weight 0.5, and any other count gives 1.0.
    val weight = if (products.size == 1) 0.5f else 1.0f
    // Height measured from the cards, shared by every card in the row.
    val cardHeight = remember { mutableStateOf(0.dp) }
    val density = LocalDensity.current

    Column(modifier = modifier) {
        SectionTitle(title)
        Row(modifier = Modifier.weight(weight)) {
            // Each card sits in a column of weight 1, so all cards get an equal share of the row.
            products.forEach { product ->
                Column(modifier = Modifier.weight(1.0f)) {
                    // Every card writes to the same cardHeight through its layout callback and
                    // reads it back, so a new measurement recomposes every card with the same
                    // value.
                    ProductCard(
                        product,
                        DeferredAction(onProductClick, product, title, products, 4),
                        Modifier.onGloballyPositioned(HeightMeasureCallback(density, cardHeight, 1)),
                        cardHeight.value
                    )
                }
            }
        }
    }
}

/**
 * Connects the search link screen to its view model: it starts effects, reads view model state and
 * passes state and handlers to BrandsScreen.
 */
@Composable
fun SearchScreen(
    query: String?,
    searchLink: String,
    onScanClick: () -> Unit,
    onRedirect: (String) -> Unit,
    onBrandClick: (String) -> Unit,
    onSearchClick: () -> Unit,
    onNavigationIconClick: () -> Unit,
    onProductClick: (ProductSearch) -> Unit,
    onLoginClick: () -> Unit,
    analyticsEvent: AnalyticsEvent?,
    onPickupStoreResultConsumed: () -> Unit,
    onPickupStoreListClick: (List<SearchFilterOption>) -> Unit,
    modifier: Modifier = Modifier,
    viewModel: SearchLinkViewModel = koinViewModel(),
    sortOption: SortOption?
) {
    // This one list state is shared by the analytics effect, the ScreenLambda and the showcase
    // content, so all of them act on the same list position.
    val listState = rememberLazyListState()

    // Restarts on every change of analyticsEvent, including a change to null, and gets
    // onPickupStoreResultConsumed so the effect can report the result as handled.
    LaunchedEffect(
        key1 = analyticsEvent,
        block = BranchingSuspendLambda(analyticsEvent, viewModel, listState, onPickupStoreResultConsumed, null, 3)
    )

    // Keyed on Unit, so it runs only on first composition. Later changes to sortOption or
    // searchLink do not restart it.
    LaunchedEffect(
        key1 = Unit,
        block = SuspendDispatch(sortOption, viewModel, searchLink, null, 7)
    )

    // Reading the state during composition makes a new redirect value recompose and restart the
    // effect below.
    val redirect = viewModel.redirectState.value
    LaunchedEffect(
        key1 = redirect,
        block = searchScreenEffect(viewModel, onRedirect, null, 11)
    )

    // resultsState() is called three times here, so data, loading and error are three separate
    // reads.
    val resultsPage = viewModel.resultsState().data
    val showcasesState = viewModel.showcasesState.value
    val isLoading = viewModel.resultsState().loading
    val hasError = viewModel.resultsState().error != null
    val userProfile = viewModel.userState.value
    val isLoggedIn = viewModel.isUserLoggedIn.value

    // The positional arguments must follow BrandsScreen's parameter order. Handlers built from
    // viewModel, searchLink and listState go in the slots between onBrandClick and onRedirect.
    BrandsScreen(
        resultsPage,
        isLoading,
        hasError,
        null,
        listState,
        onBrandClick,
        SearchLinkHandler(viewModel, searchLink),
        ScanClickHandler(viewModel, onScanClick),
        SearchClickHandler(viewModel, onSearchClick),
        ScreenLambda(26, viewModel, listState),
        onProductClick,
        onNavigationIconClick,
        ProductActionLambda(9, viewModel, onProductClick),
        rememberComposableLambda(
            2006033474,
            true,
            ShowcasesContentLambda(viewModel, onPickupStoreListClick, listState, searchLink, 2)
        ),
        onRedirect,
        isLoggedIn,
        modifier,
        true,
        onLoginClick,
        userProfile,
        searchLink = searchLink,
        query = query,
        showcasesState = showcasesState,
        onShowcaseImpression = viewModel::onShowcaseImpression
    )
}

/**
 * Shows the search top bar with autocomplete results. It shows a snackbar for wishlist changes and
 * merges three view model states into one loading, empty or content choice.
 */
@Composable
fun SearchResultsScreen(
    onScanClick: () -> Unit,
    onNavigationIconClick: () -> Unit,
    onSearchResultClick: (String) -> Unit,
    onProductClick: (ProductSearch) -> Unit,
    onLoginClick: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: SearchViewModel = koinViewModel()
) {
    val snackbarController = LocalSnackbarController.current
    val autocompleteState = viewModel.autocompleteState
    val showcasesState = viewModel.showcasesState
    val popularSearchesState = viewModel.popularSearchesState
    val wishlist = viewModel.wishlist
    // If autocomplete data is null, both suggestionTerms and products are null, and the cast also
    // allows that.
    val suggestionTerms = (autocompleteState.value.data as Autocomplete?)?.searchSuggestions
    val products = (autocompleteState.value.data as Autocomplete?)?.productSuggestions
    // Resolved during composition because stringResource is composable and cannot be called inside
    // the effect's coroutine.
    val string = stringResource(R.string.product_add_to_wishlist_success)
    val string2 = stringResource(R.string.product_remove_from_wishlist_success)

    // Restarts when either the wishlist state or its last action changes, so a repeated action
    // with a new state still triggers the effect.
    LaunchedEffect(
        wishlist.wishlistState(),
        wishlist.lastAction(),
        BranchingSuspendLambda(
            viewModel,
            snackbarController,
            string,
            string2,
            null,
            4
        )
    )

    Column(
        modifier = modifier.background(ScreenBackground, RectangleShape)
    ) {
        SearchTopBar(
            viewModel.query(),
            viewModel::onSearchChange,
            SearchResultClickHandler(viewModel, onSearchResultClick),
            ViewModelAction(viewModel, 24),
            onScanClick,
            onNavigationIconClick,
            null
        )
        // True if either list has items. For example, no suggestions but two products gives true.
        val hasResults = !suggestionTerms.isNullOrEmpty() || !products.isNullOrEmpty()
        // Any one of the three states loading makes this true. With suggestions loaded but
        // showcases still loading, both hasResults and isLoading are passed as true.
        val isLoading = autocompleteState.value.loading ||
                popularSearchesState.value.loading ||
                showcasesState.value.loading
        // An error in any one of the three states sets hasError, even if the other two loaded.
        val hasError = autocompleteState.value.error != null ||
                popularSearchesState.value.error != null ||
                showcasesState.value.error != null
        r1_2.c(
            hasResults,
            isLoading,
            hasError,
            composeLambdaCache as @Composable () -> Unit,
            error = null,
            empty = rememberComposableLambda(
                455614450,
                true,
                ScreenContentLambda(viewModel, onSearchResultClick, onProductClick, onLoginClick)
            ) as @Composable () -> Unit,
            content = rememberComposableLambda(
                -879759279,
                true,
                ScreenContentLambda2(viewModel, suggestionTerms, products, onSearchResultClick, onProductClick, 2)
            ) as @Composable () -> Unit
        )
    }
}
