package app.product.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.FilterChip
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController
import app.reviews.ui.ProductNavParams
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
    viewModel: ProductRouteViewModel = koinViewModel(key = "product:$productId"),
) {
    val id = productId?.takeUnless { it.isEmpty() || it == "null" } ?: return
    LaunchedEffect(id) { viewModel.load(id) }
    // The tab's own copies of the routes: home_product_screen opens home_product_reviews_screen.
    val route = navController.currentBackStackEntry?.destination?.route?.substringBefore("?") ?: "product_screen"
    val tabPrefix = route.substringBefore("product_screen")
    val product = viewModel.product()
    Column(Modifier.verticalScroll(rememberScrollState()).testTag("product_screen")) {
        viewModel.productDetailsState.value.error?.let { Text(it.message) }
        if (product == null) return@Column
        Text(product.brand)
        Text(product.name)
        val variant = viewModel.selectedVariant()
        Text("$${variant?.price ?: product.price}")
        product.shortDescription?.let { Text(it) }
        Row {
            product.variants.orEmpty().forEach { option ->
                FilterChip(
                    selected = option.productId == viewModel.selectedVariantId.value,
                    onClick = { viewModel.selectVariant(option.productId) },
                    label = { Text(option.variationValues?.values?.joinToString(" ") ?: option.productId) },
                    modifier = Modifier.testTag("variant:${option.productId}"),
                )
            }
        }
        TextButton(onClick = viewModel::toggleWishlist, modifier = Modifier.testTag("product_wishlist")) {
            Text(stringResource(if (viewModel.isInWishlist()) R.string.product_remove_from_wishlist else R.string.product_add_to_wishlist))
        }
        val available = variant?.orderable ?: (product.inventory as app.catalog.filter.ProductDetailsInventoryResponse?)?.orderable ?: false
        if (available) {
            Row {
                TextButton(onClick = { viewModel.changeQuantity(-1) }) { Text("-") }
                Text(viewModel.quantity.value.toString(), Modifier.testTag("product_quantity"))
                TextButton(onClick = { viewModel.changeQuantity(1) }) { Text("+") }
            }
            TextButton(onClick = viewModel::addToCart, modifier = Modifier.testTag("product_add_to_cart")) {
                Text(stringResource(R.string.product_footer_add_to_cart))
            }
            viewModel.addToCartResult.value?.let { result ->
                Text(result.error?.message ?: stringResource(R.string.product_added_to_cart))
            }
        } else {
            NotifyMe(viewModel)
        }
        if (product.enableClickAndCollect == true) {
            TextButton(onClick = {
                navController.navigate("${tabPrefix}select_store?productId=${viewModel.selectedVariantId.value}&basketId=null&storeSelectedId=null")
            }) { Text(stringResource(R.string.product_click_and_collect_stores)) }
        }
        TextButton(onClick = {
            val image = product.imageGroups?.firstOrNull()?.images?.firstOrNull()?.link
            val params = ProductNavParams(product.master?.masterId ?: product.id, product.brand, product.name, image)
            navController.navigate("${tabPrefix}product_reviews_screen?params=${android.net.Uri.encode(params.toJson2())}")
        }, modifier = Modifier.testTag("product_reviews")) { Text(stringResource(R.string.product_reviews_button)) }
    }
}

/** "Notify me": the e-mail (required, an address), then the availability request of the variant. */
@Composable
private fun NotifyMe(viewModel: ProductRouteViewModel) {
    val email = remember { mutableStateOf("") }
    val invalid = remember { mutableStateOf(false) }
    val rules = listOf(TextValidator("", ValidatorType.REQUIRED), TextValidator("", ValidatorType.EMAIL_ADDRESS))
    Text(stringResource(R.string.product_footer_unavailable_title))
    Text(stringResource(R.string.product_footer_unavailable_message))
    OutlinedTextField(value = email.value, onValueChange = { email.value = it }, modifier = Modifier.testTag("notify_email"))
    if (invalid.value) Text(stringResource(R.string.validator_email_error_message))
    TextButton(onClick = {
        invalid.value = !rules.all { it.isValid(email.value) }
        if (!invalid.value) viewModel.notifyMe(email.value, null, null)
    }, modifier = Modifier.testTag("notify_submit")) { Text(stringResource(R.string.product_footer_warn_me_button)) }
    viewModel.notifyMeState.value?.let { result ->
        Text(result.error?.message ?: stringResource(R.string.product_notify_me_success))
    }
}
