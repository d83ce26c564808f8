package wishlist

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.navigation.NavHostController
import app.basket.viewmodel.BasketViewModel
import app.navigation4.Screen
import org.koin.androidx.compose.koinViewModel

/**
 * The wishlist tab (wishlist_screen): the original [app.basket.viewmodel.WishlistScreen] over the
 * app's view model, its redirects as the tab's routes (log-in, registration, home, the tab's product).
 */
@Composable
fun WishlistScreen(navController: NavHostController, viewModel: BasketViewModel = koinViewModel()) {
    app.basket.viewmodel.WishlistScreen(
        onLoginRedirect = { navController.navigate(Screen.Login.route.replace("?destination={destination}", "")) },
        onCreateAccountRedirect = { navController.navigate(Screen.Registration.route.replace("?socialUserEmail={socialUserEmail}", "")) },
        onRedirectToHomeClick = { navController.navigate("home_graph") },
        onRedirectToProductDetail = { product ->
            navController.navigate(Screen.WishlistProduct.route.replace("{productId}", product.masterId ?: product.id))
        },
        onBannerRedirectClick = {},
        modifier = Modifier.testTag("wishlist_screen"),
        viewModel = viewModel,
    )
}
