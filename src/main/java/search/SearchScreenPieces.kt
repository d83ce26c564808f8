package search

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.snackbar.SnackbarController
import app.ui.text.BodyText
import kotlinx.coroutines.CoroutineScope
import latam.valnodor.R
import loading.LoadingIndicator
import products.ProductCarousel
import shop.model.AppResult
import shop.model.ProductSearch
import shop.model.SearchFilterOption
import shop.model.Showcase

/*
 * The search screen's pieces that ShowcaseComposables.kt names and no file declares (its R8-merged lambdas and
 * handlers), written from their calls on the built search view model.
 */

/** The pickup-store filter a listing asks for: the filter's store ids, the chosen store and whether it is confirmed. */
data class PickupStoreFilterRequest(val storeIds: List<String>, val storeId: String?, val confirmed: Boolean)

/** A popular search's chip label. */
fun chipText(text: String, @Suppress("UNUSED_PARAMETER") kind: Int): @Composable () -> Unit = { BodyText(text) }

/** The loading slot of the search screen's state switch. */
fun loadingContent(@Suppress("UNUSED_PARAMETER") kind: Int): @Composable () -> Unit = { LoadingIndicator() }

/** Empties the search term (the bar's clear button). */
fun searchViewModelAction(viewModel: SearchViewModel, @Suppress("UNUSED_PARAMETER") kind: Int): () -> Unit =
    { viewModel.onSearchChange("") }

/** A suggested term chosen for [search]: [onClick] gets the term, then the search it was suggested for. */
fun SuggestionClickHandler(onClick: (String, String) -> Unit, search: String, @Suppress("UNUSED_PARAMETER") kind: Int): (String) -> Unit =
    { term -> onClick(term, search) }

/** A term submitted from the bar opens its results. */
fun SearchResultClickHandler(@Suppress("UNUSED_PARAMETER") viewModel: SearchViewModel, onSearchResultClick: (String) -> Unit): (String) -> Unit =
    { term -> onSearchResultClick(term) }

/** A product of a grid row tapped: the row handed on as a showcase of [title]. */
fun showcaseProductClick(
    onProductClick: (Showcase, ProductSearch) -> Unit,
    product: ProductSearch,
    title: String,
    products: List<ProductSearch>,
    @Suppress("UNUSED_PARAMETER") kind: Int,
): () -> Unit = { onProductClick(Showcase(title, products = products), product) }

/**
 * The screen's effects. 3: a pickup store chosen on the store list ([receiver]) is consumed ([cap2]); 4: the
 * wish list's last change or error as a snackbar ([cap0] the controller, [cap1]/[cap2] the added/removed texts);
 * 7: the first load of a search link (its results page is empty here); 11: a redirect the view model holds opens
 * through [cap0].
 */
fun searchScreenEffect(receiver: Any?, cap0: Any?, cap1: Any?, cap2: Any?, @Suppress("UNUSED_PARAMETER") continuation: Any?, kind: Int): suspend CoroutineScope.() -> Unit = {
    when (kind) {
        3 -> if (receiver != null) (cap2 as () -> Unit).invoke()
        4 -> {
            val wishlist = (receiver as SearchViewModel).wishlist
            val state = wishlist.wishlistState()
            val action = wishlist.lastAction()
            val snackbar = cap0 as SnackbarController
            if (state.data != null && action != null) snackbar.showSuccess((if (action.isAdded) cap1 else cap2) as String)
            state.error?.message?.let { snackbar.showError(it) }
        }
        11 -> (receiver as SearchViewModel).redirectState.value?.let { (cap0 as (String) -> Unit).invoke(it) }
    }
}

fun searchScreenEffect(receiver: Any?, cap0: Any?, continuation: Any?, kind: Int): suspend CoroutineScope.() -> Unit =
    searchScreenEffect(receiver, cap0, null, null, continuation, kind)

fun searchScreenEffect(receiver: Any?, cap0: Any?, cap1: Any?, continuation: Any?, kind: Int): suspend CoroutineScope.() -> Unit =
    searchScreenEffect(receiver, cap0, cap1, null, continuation, kind)

/** The search link's next page (26): its results page is empty here, so there is none to load. */
fun searchLinkAction(@Suppress("UNUSED_PARAMETER") kind: Int, @Suppress("UNUSED_PARAMETER") viewModel: SearchViewModel, @Suppress("UNUSED_PARAMETER") listState: LazyListState): () -> Unit = {}

/** A product of the search link's results opened (9). */
fun searchLinkProductClick(@Suppress("UNUSED_PARAMETER") kind: Int, @Suppress("UNUSED_PARAMETER") viewModel: SearchViewModel, onProductClick: (ProductSearch) -> Unit): (ProductSearch) -> Unit =
    { product -> onProductClick(product) }

/** The search link opened as the view model's redirect. */
fun SearchLinkHandler(viewModel: SearchViewModel, searchLink: String): () -> Unit = { viewModel.redirectState.value = searchLink }

/** The search link's showcases under its results. */
fun searchLinkContent(
    viewModel: SearchViewModel,
    @Suppress("UNUSED_PARAMETER") onPickupStoreListClick: (List<SearchFilterOption>) -> Unit,
    @Suppress("UNUSED_PARAMETER") listState: LazyListState,
    @Suppress("UNUSED_PARAMETER") searchLink: String,
    @Suppress("UNUSED_PARAMETER") kind: Int,
): @Composable () -> Unit = {
    ShowcasesSection(viewModel.showcasesState.value.asResult(), { _, _ -> }, viewModel::onShowcaseImpression, Modifier, null, null, null)
}

private fun app.scroll.UiState.asResult() = AppResult(data, error, loading)

/**
 * What the search screen shows while no suggestion is found: the popular searches (a chip opens its results) and
 * the recommended showcases (a product opens it, tracked as a showcase click).
 */
fun showcasesContent(
    viewModel: SearchViewModel,
    onSearchResultClick: (String) -> Unit,
    onProductClick: (ProductSearch) -> Unit,
    @Suppress("UNUSED_PARAMETER") onLoginClick: () -> Unit,
): @Composable () -> Unit = {
    Column {
        val popular = (viewModel.popularSearchesState.value.data as List<*>?)?.filterIsInstance<String>().orEmpty()
        if (popular.isNotEmpty()) {
            PopularSearchesSection(stringResource(R.string.search_screen_popular_searches), popular, onSearchResultClick)
        }
        ShowcasesSection(
            viewModel.showcasesState.value.asResult(),
            { showcase, product -> trackShowcaseImpression(viewModel, onProductClick, product, showcase) },
            viewModel::onShowcaseImpression,
            Modifier,
            null,
            null,
            null,
        )
    }
}

/** The suggestions for the typed term: the suggested terms (one opens its results), then the suggested products. */
fun searchResultsContent(
    viewModel: SearchViewModel,
    suggestionTerms: List<String>?,
    products: List<ProductSearch>?,
    onSearchResultClick: (String) -> Unit,
    onProductClick: (ProductSearch) -> Unit,
    @Suppress("UNUSED_PARAMETER") kind: Int,
): @Composable () -> Unit = {
    Column {
        if (!suggestionTerms.isNullOrEmpty()) {
            SearchResultsSection(
                stringResource(R.string.search_screen_suggestions),
                viewModel.query(),
                suggestionTerms,
                AutocompleteClickReference(viewModel, onSearchResultClick),
            )
        }
        if (!products.isNullOrEmpty()) {
            ProductCarousel(products, onProductClick)
        }
    }
}

/** A product section: its products, then its showcases. */
fun ProductListContent(
    title: String,
    products: List<ProductSearch>,
    onProductClick: (ProductSearch, Int) -> Unit,
    showcasesState: AppResult,
    onShowcaseProductClick: (Showcase, ProductSearch) -> Unit,
    onShowcaseImpression: (Showcase) -> Unit,
    @Suppress("UNUSED_PARAMETER") enabled: Boolean,
    onClickFirst: (ProductSearch) -> Unit,
    onClickSecond: (ProductSearch) -> Unit,
    @Suppress("UNUSED_PARAMETER") onClickFourth: (ProductSearch) -> Unit,
    @Suppress("UNUSED_PARAMETER") onActionClick: () -> Unit,
    onClickThird: (ProductSearch) -> Unit,
): @Composable () -> Unit = {
    Column {
        components.SectionTitle(title)
        ProductCarousel(products, { product -> onProductClick(product, products.indexOf(product)) }, Modifier, onClickFirst, onClickSecond, onClickThird)
        ShowcasesSection(showcasesState, onShowcaseProductClick, onShowcaseImpression, Modifier, null, null, null)
    }
}
