package app.product.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController
import app.navigation4.Screen
import app.reviews.ui.ProductNavParams
import app.snackbar.LocalSnackbarController
import kotlinx.coroutines.launch
import listing.openProduct
import shop.model.ProductSearch
import shop.model.ProductItem
import shop.model.Reviews
import shop.model.Showcase
import shop.model.ProductDetailsWithVariant
import latam.valnodor.R
import org.koin.androidx.compose.koinViewModel

/**
 * The product routes (product_screen, home_product_screen, wishlist_product_screen,
 * account_product_screen, basket_product_screen): the product's details, its variants, quantity
 * and add to basket, the wishlist heart, "notify me" for an out-of-stock variant, and the reviews
 * and store-availability screens of the same tab.
 */
@Composable
fun ProductScreen(
    navController: NavHostController,
    productId: String?,
    searchTerm: String?,
    viewModel: ProductDetailViewModel = koinViewModel(key = "product:$productId"),
) {
    val id = productId?.takeUnless { it.isEmpty() || it == "null" } ?: return
    LaunchedEffect(id) {
        FirebaseTokenLambda(id, viewModel, null)(this)
        // The product's reviews (their summary) and its showcase.
        launch { LoadProductLambda(viewModel, id, 1)(this) }
        LoadProductLambda(viewModel, id, 0)(this)
    }
    // The add to basket's outcome, a pending message and a wish-list change's error go to the snackbar once.
    val snackbar = LocalSnackbarController.current
    val addedMessage = stringResource(R.string.product_added_to_cart)
    LaunchedEffect(viewModel.actionState.value) { SnackbarLambda(viewModel, snackbar, addedMessage, 1)(this) }
    LaunchedEffect(viewModel.messageState.value) { ErrorClearLambda(viewModel, snackbar, 0)(this) }
    LaunchedEffect(viewModel.errorState.value) { ErrorClearLambda(viewModel, snackbar, 1)(this) }
    // The tab's own copies of the routes: home_product_screen opens home_product_reviews_screen.
    val route = navController.currentBackStackEntry?.destination?.route?.substringBefore("?") ?: "product_screen"
    val tabPrefix = route.substringBefore("product_screen")
    val state = viewModel.productDetails()
    // The log-in's state, so the screen follows a log-in or log-out.
    viewModel.authStateFlow.collectAsState().value
    val context = LocalContext.current
    // The screen's bar (back, search, scan), in the content's slot; the heart is the content's.
    val bar: @Composable () -> Unit = {
        Row {
            IconButton(onClick = { navController.popBackStack() }) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null) }
            TextButton(onClick = SearchClickReference(viewModel) { navController.navigate(Screen.Search.route) }) {
                Text(stringResource(R.string.search_button_title))
            }
            val onScan = ScanClickReference(viewModel) { navController.navigate(Screen.Camera.route) }
            TextButton(onClick = { onScan() }) {
                Text(stringResource(R.string.search_button_barcode_description))
            }
        }
    }
    // The store list opens on the customer's favourite store, as the screen's store-select handler gives it.
    val onSelectStore = StoreSelectHandler({ variantId, favoriteStoreId ->
        navController.navigate("${tabPrefix}select_store?productId=$variantId&basketId=null&storeSelectedId=$favoriteStoreId")
    }, viewModel)
    val content = ProductScreenContent3(
        viewModel,
        // A guest's heart (the content's) asks for the log-in first.
        { ProductLoginClickFunction(viewModel) { navController.navigate("login_screen") }() },
        bar as Function2<Composer, Int, Unit>,
        {},
        { variantId -> onSelectStore(variantId) },
        viewModel.favoriteStoreId.value.orEmpty(),
        {},
        {},
        {
            // The code's reviews button: with reviews, their list; without, the form for the first.
            (viewModel.productDetails().data as ProductItem?)?.let { product ->
                DeferredAction(
                    product, viewModel.reviewsState.value.data,
                    { params: ProductNavParams -> navController.navigate("${tabPrefix}product_reviews_screen?params=${android.net.Uri.encode(params.toJson2())}") },
                    { params: ProductNavParams -> navController.navigate("${tabPrefix}submit_review_screen?params=${android.net.Uri.encode(params.toJson2())}") },
                    0,
                )()
            }
        },
        { _, productId ->
            // The showcase's select-item event, then the product in the same tab.
            val showcases = (viewModel.showcasesState.value.data as List<*>?)?.filterIsInstance<Showcase>().orEmpty()
            val showcase = showcases.firstOrNull { it.products.any { product -> product.id == productId } }
            val product = showcase?.products?.first { it.id == productId }
            if (showcase != null && product != null) {
                ShowcaseClickHandler(viewModel) { navController.openProduct((it as ProductSearch).id, searchTerm) }(product, showcase)
            } else {
                navController.openProduct(productId, searchTerm)
            }
        },
        context,
    )
    Column(Modifier.verticalScroll(rememberScrollState()).testTag("product_screen")) {
        state.error?.let { Text(it.message) }
        CompositionLocalProvider(LocalProductWishlisted provides viewModel.isInWishlist.value) { content(currentComposer, 0) }
        (viewModel.reviewsState.value.data as Reviews?)?.statistics?.let { statistics ->
            Text(stringResource(R.string.product_cell_review_summary, statistics.average, statistics.totalReviews), Modifier.testTag("product_rating"))
        }
    }
}
