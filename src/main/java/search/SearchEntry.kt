package search

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.navigation.NavHostController
import app.navigation4.Screen
import org.koin.androidx.compose.koinViewModel

/** Opens the results of [term] (search_result_screen), as a chosen suggestion or a submitted search does. */
fun NavHostController.openSearchResults(term: String) {
    navigate(
        Screen.SearchResult.route.replace(
            "?searchedText={searchedText}&sortBy={sortBy}&highlightContent={highlightContent}",
            "?searchedText=${android.net.Uri.encode(term)}&sortBy=null&highlightContent=null",
        )
    )
}

/** Opens a product found by a search (product_screen with the term). */
fun NavHostController.openSearchedProduct(productId: String, term: String) {
    navigate(
        Screen.Product.route.replace(
            "?productId={productId}&searchTerm={searchTerm}",
            "?productId=${android.net.Uri.encode(productId)}&searchTerm=${android.net.Uri.encode(term)}",
        )
    )
}

/**
 * The search_screen route's entry: the original search screen (ShowcaseComposables.SearchResultsScreen) over
 * [viewModel]; a chosen or submitted term opens its results, a product its detail, the scan button the camera.
 */
@Composable
fun SearchScreen(navController: NavHostController, viewModel: SearchViewModel = koinViewModel()) {
    SearchResultsScreen(
        onScanClick = ScanClickHandler(viewModel) { navController.navigate(Screen.Camera.route) },
        onNavigationIconClick = { navController.popBackStack() },
        onSearchResultClick = { navController.openSearchResults(it) },
        onProductClick = { navController.openSearchedProduct(it.id, viewModel.query()) },
        onLoginClick = { navController.navigate(Screen.Login.route.replace("?destination={destination}", "")) },
        modifier = Modifier.testTag("search_screen"),
        viewModel = viewModel,
    )
}
