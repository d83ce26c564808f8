/*
 * Shows a search results page: a search top bar, then the results as a lazy list or a loading or
 * error view, then the content slot. Only resultsPage, isLoading, hasError, listState,
 * onSearchClick, onScanClick, onNavigationIconClick, onProductAction, content, modifier and query
 * are read.
 */
package app.product.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.datastore.preferences.protobuf.r1_2
import errors.ErrorView
import loading.LoadingIndicator
import shared.SearchTopBar
import shop.model.Paginated
import shop.model.ProductSearch
import shop.model.Showcase

/**
 * The search link's results page (ShowcaseComposables.SearchScreen): the search bar (a tap opens the search), the
 * results' products ([onProductAction] on a tap) or the loading and error slots, then [content]. Missing altogether;
 * written from its caller.
 */
@Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
@Composable
fun BrandsScreen(
    resultsPage: Any?,
    isLoading: Boolean,
    hasError: Boolean,
    banner: Any?,
    listState: LazyListState,
    onBrandClick: (String) -> Unit,
    onSearchLinkClick: () -> Unit,
    onScanClick: () -> Unit,
    onSearchClick: () -> Unit,
    onLoadMore: () -> Unit,
    onProductClick: (ProductSearch) -> Unit,
    onNavigationIconClick: () -> Unit,
    onProductAction: (ProductSearch) -> Unit,
    content: ComposableLambda,
    onRedirect: (String) -> Unit,
    isLoggedIn: Boolean,
    modifier: Modifier,
    showFilters: Boolean,
    onLoginClick: () -> Unit,
    userProfile: Any?,
    searchLink: String,
    query: String?,
    showcasesState: Any?,
    onShowcaseImpression: (Showcase) -> Unit,
) {
    // resultsPage must be a Paginated or null. Null gives no products, and items that are not
    // ProductSearch are dropped.
    val products = (resultsPage as Paginated<*>?)?.items.orEmpty().filterIsInstance<ProductSearch>()
    Column(modifier) {
        // A null query shows as empty text, and the bar's first three tap handlers all call
        // onSearchClick.
        SearchTopBar(query.orEmpty(), { onSearchClick() }, { onSearchClick() }, onSearchClick, onScanClick, onNavigationIconClick, null)
        r1_2.c(products.isNotEmpty(), isLoading, hasError, { LoadingIndicator() }, { ErrorView() }) {
            // listState comes from the caller, so the scroll position is held outside this
            // composable.
            LazyColumn(state = listState) {
                // A card tap calls onProductAction; onProductClick is never called.
                items(products) { product -> cards.ProductCard(product, { onProductAction(product) }, Modifier, androidx.compose.ui.unit.Dp.Unspecified) }
            }
        }
        (content as @Composable () -> Unit)()
    }
}
