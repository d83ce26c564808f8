package app.product.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController
import app.catalog.filter.ProductDetailsVariantResponse
import app.formfield.FormFieldState
import app.navigation4.Screen
import app.reviews.ui.ProductNavParams
import app.snackbar.LocalSnackbarController
import kotlinx.coroutines.launch
import listing.openProduct
import products.ProductCarousel
import shop.model.ProductSearch
import shop.model.Reviews
import shop.model.Showcase
import shop.model.ProductDetailsWithVariant
import latam.valnodor.R
import org.koin.androidx.compose.koinViewModel
import validation.TextValidator
import validation.ValidatorType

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
    val signedIn = viewModel.authStateFlow.collectAsState().value?.user != null
    Column(Modifier.verticalScroll(rememberScrollState()).testTag("product_screen")) {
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
        state.error?.let { Text(it.message) }
        val product = state.data as ProductDetailsWithVariant? ?: return@Column
        Text(product.brand)
        Text(product.name)
        Text("$${product.price}")
        product.description.firstOrNull()?.let { Text(it.toString()) }
        Row {
            product.variants.filterIsInstance<ProductDetailsVariantResponse>().forEach { option ->
                FilterChip(
                    selected = option.productId == product.variantId,
                    onClick = { viewModel.selectVariant(option.productId) },
                    label = { Text(option.variationValues?.values?.joinToString(" ") ?: option.productId) },
                    modifier = Modifier.testTag("variant:${option.productId}"),
                )
            }
        }
        // A guest's heart asks for the log-in first.
        val onWishlist: () -> Any? = if (signedIn) viewModel::toggleWishlist else ProductLoginClickFunction(viewModel) { navController.navigate("login_screen") }
        TextButton(onClick = { onWishlist() }, modifier = Modifier.testTag("product_wishlist")) {
            Text(stringResource(if (viewModel.isInWishlist.value) R.string.product_remove_from_wishlist else R.string.product_add_to_wishlist))
        }
        if (product.available) {
            val line = viewModel.basketProduct.value
            if (line != null) {
                Row {
                    TextButton(onClick = { viewModel.changeQuantity(line.quantity - 1) }) { Text("-") }
                    Text(line.quantity.toString(), Modifier.testTag("product_quantity"))
                    TextButton(onClick = { viewModel.changeQuantity(line.quantity + 1) }) { Text("+") }
                }
            } else {
                TextButton(onClick = viewModel::addToCart, modifier = Modifier.testTag("product_add_to_cart")) {
                    Text(stringResource(R.string.product_footer_add_to_cart))
                }
            }
        } else {
            NotifyMe(viewModel)
        }
        if (product.clickAndCollect.eligible == true) {
            // The store list opens on the customer's favourite store, as the screen's store-select handler gives it.
            val onSelectStore = StoreSelectHandler({ _, favoriteStoreId ->
                navController.navigate("${tabPrefix}select_store?productId=${product.variantId}&basketId=null&storeSelectedId=$favoriteStoreId")
            }, viewModel)
            TextButton(onClick = { onSelectStore(null) }) { Text(stringResource(R.string.product_click_and_collect_stores)) }
        }
        TextButton(onClick = {
            val params = ProductNavParams(product.masterId, product.brand, product.name, product.images.firstOrNull() as String?)
            navController.navigate("${tabPrefix}product_reviews_screen?params=${android.net.Uri.encode(params.toJson2())}")
        }, modifier = Modifier.testTag("product_reviews")) { Text(stringResource(R.string.product_reviews_button)) }
        (viewModel.reviewsState.value.data as Reviews?)?.statistics?.let { statistics ->
            Text(stringResource(R.string.product_cell_review_summary, statistics.average, statistics.totalReviews), Modifier.testTag("product_rating"))
        }
        // The showcase of products like this one: a product opens its detail in the same tab.
        val onShowcaseProduct = ShowcaseClickHandler(viewModel) { navController.openProduct((it as ProductSearch).id, searchTerm) }
        (viewModel.showcasesState.value.data as List<*>?)?.filterIsInstance<Showcase>()?.forEach { showcase ->
            Text(showcase.title)
            ProductCarousel(showcase.products, { onShowcaseProduct(it, showcase) }, Modifier.testTag("product_showcase"))
        }
    }
}

/** "Notify me": the e-mail (required, an address) that WarnMeSubmitFunction checks, then the availability request of the variant. */
@Composable
private fun NotifyMe(viewModel: ProductDetailViewModel) {
    val form = remember {
        WarnMeFormState(FormFieldState(listOf(TextValidator("", ValidatorType.REQUIRED), TextValidator("", ValidatorType.EMAIL_ADDRESS))))
    }
    Text(stringResource(R.string.product_footer_unavailable_title))
    Text(stringResource(R.string.product_footer_unavailable_message))
    OutlinedTextField(value = form.email.text, onValueChange = form.email::setText, modifier = Modifier.testTag("notify_email"))
    if (form.email.isFocused && form.email.getErrors().isNotEmpty()) Text(stringResource(R.string.validator_email_error_message))
    TextButton(onClick = WarnMeSubmitFunction(form, viewModel::notifyMe), modifier = Modifier.testTag("notify_submit")) {
        Text(stringResource(R.string.product_footer_warn_me_button))
    }
    viewModel.notifyMeState.value?.let { result ->
        Text(result.error?.message ?: stringResource(R.string.product_notify_me_success))
    }
}
