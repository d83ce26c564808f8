/*
 * Builds the brands screen with Jetpack Compose. BrandsRoute pulls showcase, brand and wishlist
 * state from a ShowcaseViewModel (resolved through Koin by default), keeps the search title in
 * local state, and forwards everything to BrandsContent as plain values and view-model method
 * references. BrandsContent lays out two calls in a full-size Column: the first gets the result
 * total and the navigation, scan and search callbacks, and the second gets the body variants as
 * composable lambdas. BrandsRoute also runs two side effects. One requests more results through
 * searchMore when the list stops being able to scroll forward, and the other turns wishlist
 * outcomes into snackbar messages.
 */
package app.product.ui

import android.support.v4.media.session.a_2
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.datastore.preferences.protobuf.r1_2
import app.snackbar.LocalSnackbarController
import filterui.ClearFilterButton
import filterui.FilterPlaceholder
import app.analytics2.AnalyticsEvent2 as AnalyticsEventType
import shop.model.Banner2 as Banner
import shop.model.ProductSearch
import shop.model.Showcase
import app.scroll.BannerType as BannerTypeAnalytics
import latam.valnodor.R
import layouts.FilterBarLayout
import org.koin.androidx.compose.koinViewModel
import shop.model.AppResult
import shop.model.HomeStructure
import shop.model.Paginated

/**
 * Shows the filter content when both [onFilterSelect] and [onSearchChange] are set;
 * otherwise a clear-filter button when [visible] is true, or a placeholder.
 */
@Composable
fun FilterBar(
    onFilterClear: () -> Unit,
    modifier: Modifier = Modifier,
    onFilterSelect: ((String, Int) -> Unit)?,
    filterState: AppResult?,
    onSearchChange: ((String) -> Unit)?,
    visible: Boolean?,
    onSearch: ((String) -> Unit)?,
    onClear: ((String) -> Unit)?,
    onTitle: ((String) -> Unit)?,
) {
    // Both callbacks must be non-null to show the full filter items. Inside this branch they are
    // smart-cast to non-null types, which is what allows them to be passed to FilterBarItems.
    if (onSearchChange != null && onFilterSelect != null) {
        FilterBarLayout(modifier) {
            // visible is passed through as-is, possibly null, along with the optional search,
            // clear and title callbacks, which may also be null.
            FilterBarItems(visible, onFilterClear, onFilterSelect, onSearchChange, filterState, onSearch, onClear, onTitle)
        }
    } else {
        // Comparing against true treats a null visible the same as false, so null ends in the
        // placeholder branch.
        if (visible == true) {
            ClearFilterButton(true, null, onFilterClear)
        } else {
            FilterPlaceholder(true, null)
        }
    }
}

/**
 * Top bar above the brands screen body, which switches between loading,
 * empty, header and list content.
 */
@Suppress("LongMethod")
@Composable
fun BrandsContent(
    brands: List<Showcase>?,
    title: String,
    browseState: Paginated<*>?,
    brandsState: AppResult,
    showcaseStates: Map<String, Any>,
    onRetryShowcaseClick: (slotId: String) -> Unit,
    onRetryBrandsClick: () -> Unit,
    onAnalyticsClick: (AnalyticsEventType) -> Unit,
    onBannerSelect: (Banner, BannerTypeAnalytics, Int?) -> Unit,
    onSlotBannerImpression: (Banner, BannerTypeAnalytics, Int?) -> Unit,
    onBrandClick: (String) -> Unit,
    onSlotProductClick: (String) -> Unit,
    onSlotProductShowcaseImpression: (ProductSearch) -> Unit,
    showFilters: Boolean,
    showBanner: Boolean,
    subtitle: String,
    listState: LazyListState,
    onScanClick: () -> Unit,
    onSearchClick: () -> Unit,
    onNavigationIconClick: () -> Unit,
    onProductClick: (String, Int, String?) -> Unit,
    filters: @Composable () -> Unit,
    onFilterClear: () -> Unit,
    onRedirect: (String) -> Unit,
    isInWishlist: (id: String) -> Boolean,
    showHeader: Boolean,
    isLoggedIn: Boolean?,
    modifier: Modifier,
    showEmpty: Boolean,
    onHeaderClick: (() -> Unit)?,
    setPendingWishlistProduct: (String) -> Unit,
    banner: HomeStructure?,
    onFilterToggle: ((String) -> Unit)?,
    onSortSelect: ((String) -> Unit)?,
    searchHint: String?,
    showLoading: Boolean,
    showSlots: Boolean,
    onSearchChange: ((String) -> Unit)?,
    onAddToWishlistClick: (String) -> Unit,
    onRemoveFromWishlistClick: (String) -> Unit,
    filterState: AppResult,
    suggestions: List<String>,
    onSuggestionClick: (String) -> Unit,
    onSuggestionImpression: (String) -> Unit,
    onSuggestionDismiss: (String) -> Unit,
    onSlotShowcaseImpression: (slotId: Showcase) -> Unit,
) {
    Column(modifier = modifier.fillMaxSize()) {
        // The first argument is browseState's total, or 0 when browseState is null. filters is
        // wrapped in a new composable lambda rather than passed directly.
        a_2.c(
            browseState?.total ?: 0,
            onScanClick,
            onSearchClick,
            onNavigationIconClick,
            { filters() },
            null,
            subtitle,
            searchHint,
        )
        // This is false when browseState is null, when its items are null, or when the list is
        // empty. For example, a page with 3 items gives true.
        val hasBrands = !browseState?.items.isNullOrEmpty()
        // Each body variant is handed over as a lambda, so it is composed only where the callee
        // invokes it. showLoading reaches BrandsLoading as an argument and does not decide here
        // which slot is used.
        r1_2.c(
            hasBrands,
            showFilters,
            showBanner,
            { BrandsLoading(showLoading) },
            { BrandsEmptyState() },
            {
                // The header gets the wishlist add, remove and pending-product callbacks, login
                // status, filter state and onSearchChange, but not browseState or listState.
                BrandsHeader(
                    showHeader,
                    onAddToWishlistClick,
                    setPendingWishlistProduct,
                    onHeaderClick,
                    onRemoveFromWishlistClick,
                    onFilterClear,
                    onProductClick,
                    filterState,
                    onSearchChange,
                    isLoggedIn,
                    isInWishlist,
                )
            },
            {
                // This receives nearly every remaining input, including browseState, listState,
                // the retry and analytics callbacks, and suggestions. title here is the query text
                // held by BrandsRoute.
                ProductScreenContent(
                    browseState,
                    suggestions,
                    listState,
                    banner,
                    onFilterToggle,
                    onSortSelect,
                    title,
                    brands,
                    showHeader,
                    onAddToWishlistClick,
                    setPendingWishlistProduct,
                    onHeaderClick,
                    onRemoveFromWishlistClick,
                    onRedirect,
                    brandsState,
                    onBrandClick,
                    showcaseStates,
                    onRetryShowcaseClick,
                    onSlotProductClick,
                    onRetryBrandsClick,
                    onAnalyticsClick,
                    onSlotShowcaseImpression,
                    onSlotProductShowcaseImpression,
                    onBannerSelect,
                    onSlotBannerImpression,
                    isInWishlist,
                    showEmpty,
                    onProductClick,
                    showSlots,
                    onSuggestionClick,
                    onSuggestionImpression,
                    onSuggestionDismiss,
                    showFilters,
                )
            },
        )
    }
}

/**
 * Connects the brands screen to ShowcaseViewModel. Paging data, search term, filters and
 * navigation come from the caller, while showcases, brands, wishlist actions and analytics come
 * from the view model. Only the parameters that have defaults can be omitted.
 */
@Composable
@Suppress("LongMethod")
fun BrandsRoute(
    browseState: Paginated<*>?,
    showFilters: Boolean,
    showBanner: Boolean,
    subtitle: String,
    listState: LazyListState,
    onBrandClick: (String) -> Unit,
    searchMore: () -> Unit,
    onScanClick: () -> Unit,
    onSearchClick: () -> Unit,
    onFilterClear: () -> Unit,
    onSlotProductClick: (String) -> Unit,
    onNavigationIconClick: () -> Unit,
    onProductClick: (String, Int, String?) -> Unit,
    filters: @Composable () -> Unit,
    onRedirect: (String) -> Unit,
    isLoggedIn: Boolean?,
    modifier: Modifier,
    showEmpty: Boolean,
    onHeaderClick: (() -> Unit)?,
    banner: HomeStructure? = null,
    onFilterToggle: ((String) -> Unit)? = null,
    onSortSelect: ((String) -> Unit)? = null,
    searchHint: String? = null,
    showLoading: Boolean = false,
    searchTerm: String?,
    showSlots: Boolean = false,
    filterState: AppResult = AppResult(),
    viewModel: ShowcaseViewModel = koinViewModel(),
    onSearchChange: ((String) -> Unit)? = null,
    suggestions: List<String> = emptyList(),
    onSuggestionClick: (String) -> Unit = {},
    onSuggestionImpression: (String) -> Unit = {},
    onSuggestionDismiss: (String) -> Unit = {},
) {
    // Read during composition so that the wishlist effect below can show snackbars from inside its
    // coroutine.
    val snackbarController = LocalSnackbarController.current

    // Loads the next page once the list can no longer scroll forward.
    LaunchedEffect(listState, browseState) {
        // This is checked when the effect restarts, which is when listState or browseState
        // changes, and again whenever the list's ability to scroll forward changes. A new page that
        // still leaves no room to scroll changes browseState, so the next page is requested again.
        // While browseState is null, nothing is requested.
        snapshotFlow { listState.canScrollForward }.collect { canScrollForward ->
            if (browseState != null && !canScrollForward) {
                searchMore()
            }
        }
    }

    // remember keeps the text across recompositions. It starts empty, and the effect below only
    // runs after the first composition, so the title is empty for that first frame even when
    // searchTerm is set.
    val query = remember { mutableStateOf("") }
    LaunchedEffect(searchTerm) {
        // A null searchTerm becomes an empty title. The effect restarts, and so overwrites query,
        // only when searchTerm itself changes.
        query.value = searchTerm.orEmpty()
    }

    val wishlistState = viewModel.wishlistManager.currentState()
    val wishlistManager = viewModel.wishlistManager
    val wishlistAction = wishlistManager.lastAction()
    val removedMessage = stringResource(R.string.product_remove_from_wishlist_success)
    val addedMessage = stringResource(R.string.product_add_to_wishlist_success)
    // A plain local that is recomputed from wishlistState on every recomposition, not remembered
    // state.
    var errorMessage = wishlistState.error?.message

    // Reports the outcome of a wishlist change.
    LaunchedEffect(wishlistManager.currentState(), wishlistManager.lastAction()) {
        // An error message takes priority over success text. An error gives its message. With no
        // error, present data and an action whose isAdded is true, the added text is shown. If
        // isAdded is false or null, the removed text is shown. Missing data or no action gives no
        // message.
        val message = errorMessage ?: when {
            wishlistState.data == null || wishlistAction == null -> null
            wishlistAction?.isAdded == true -> addedMessage
            else -> removedMessage
        }
        // This clears only the copy captured by this effect run. The next recomposition reads the
        // error from wishlistState again.
        errorMessage = null
        // Nothing is shown when message is null.
        message?.let { snackbarController.showInfo(it) }
    }

    // brands is null when showcasesState holds no data. Otherwise, elements that are not Showcase
    // are dropped, so two Showcase items plus one other item yield a list of two. showHeader
    // follows wishlistManager.isEnabled(), and the view-model callbacks are bound as method
    // references, so BrandsContent never touches the view model directly.
    BrandsContent(
        brands = (viewModel.showcasesState.value.data as List<*>?)?.filterIsInstance<Showcase>(),
        title = query.value,
        onSlotShowcaseImpression = viewModel::handleShowcaseImpression,
        brandsState = viewModel.brandsState.value,
        showcaseStates = viewModel.showcaseStates,
        onRetryShowcaseClick = viewModel::fetchShowcase,
        onRetryBrandsClick = viewModel::fetchBrands,
        onAnalyticsClick = viewModel.analytics::send,
        onBannerSelect = viewModel::handleBannerSelect,
        onSlotBannerImpression = viewModel::handleBannerImpression,
        isInWishlist = viewModel::isInWishlist,
        onAddToWishlistClick = viewModel::onAddProductToWishlistClick,
        onRemoveFromWishlistClick = viewModel::onRemoveFromWishlistClick,
        showHeader = wishlistManager.isEnabled(),
        setPendingWishlistProduct = viewModel::setPendingWishlistProduct,
        onSlotProductShowcaseImpression = viewModel::handleProductShowcaseImpression,
        browseState = browseState,
        onBrandClick = onBrandClick,
        onSlotProductClick = onSlotProductClick,
        showFilters = showFilters,
        showBanner = showBanner,
        subtitle = subtitle,
        listState = listState,
        onScanClick = onScanClick,
        onSearchClick = onSearchClick,
        onNavigationIconClick = onNavigationIconClick,
        onProductClick = onProductClick,
        filters = filters,
        onFilterClear = onFilterClear,
        onRedirect = onRedirect,
        isLoggedIn = isLoggedIn,
        modifier = modifier,
        showEmpty = showEmpty,
        onHeaderClick = onHeaderClick,
        banner = banner,
        onFilterToggle = onFilterToggle,
        onSortSelect = onSortSelect,
        searchHint = searchHint,
        showLoading = showLoading,
        showSlots = showSlots,
        onSearchChange = onSearchChange,
        filterState = filterState,
        suggestions = suggestions,
        onSuggestionClick = onSuggestionClick,
        onSuggestionImpression = onSuggestionImpression,
        onSuggestionDismiss = onSuggestionDismiss,
    )
}
