package wishlist

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController
import app.basket.viewmodel.WishlistViewModel
import app.navigation4.Screen
import latam.valnodor.R
import org.koin.androidx.compose.koinViewModel
import shop.model.Wishlist
import shop.model.WishlistItem

/**
 * The wishlist tab (wishlist_screen): the signed-in customer's wish list, each product with "add to
 * basket" and "remove"; a product opens wishlist_product_screen. A guest is sent to the log-in.
 */
@Composable
fun WishlistScreen(navController: NavHostController, viewModel: WishlistViewModel = koinViewModel()) {
    LaunchedEffect(Unit) { viewModel.fetchWishlistProducts() }
    val wishlist = viewModel.wishlist.value.data as Wishlist?
    val items = wishlist?.products?.filterIsInstance<WishlistItem>() ?: emptyList()
    LazyColumn(Modifier.testTag("wishlist_screen")) {
        item {
            Text(stringResource(R.string.wishlist_screen_title, items.size))
            if (!viewModel.isLoggedIn.value) {
                TextButton(onClick = { navController.navigate(Screen.Login.route.replace("?destination={destination}", "")) }) {
                    Text(stringResource(R.string.wishlist_screen_login))
                }
            }
        }
        items(items) { item ->
            val product = item.product
            val pending = viewModel.pendingProductIds.value.contains(product.id)
            Column(Modifier.testTag("wishlist_item")) {
                Text(
                    listOfNotNull(product.brand, product.name).joinToString(" "),
                    Modifier.clickable {
                        navController.navigate(Screen.WishlistProduct.route.replace("{productId}", product.masterId ?: product.id))
                    },
                )
                Text("$${product.price}")
                Row {
                    TextButton(onClick = { viewModel.onAddToCart(product) }, enabled = product.available && !pending) {
                        Text(stringResource(if (product.available) R.string.wishlist_product_cell_add_product_button else R.string.wishlist_product_cell_unavailable_button))
                    }
                    TextButton(onClick = { viewModel.onRemoveWishlistItem(item) }, enabled = !pending) {
                        Text(stringResource(R.string.product_remove_from_wishlist))
                    }
                }
            }
        }
    }
}
