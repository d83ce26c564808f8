package checkout

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import app.navigation5.navigateToBasketProduct
import app.navigation5.navigateToLogin
import app.navigation5.navigateToShoppingGraph
import org.koin.androidx.compose.koinViewModel

/**
 * The basket route's entry composable (the nav graph calls it with its controller): the code's
 * BasketScreen (CheckoutScreensKt.kt) over the app's basket view model, with the navigation it
 * asks for: continue to the route the view model chose, a product to its page, the empty basket
 * to shopping, log in.
 */
@Composable
fun BasketScreen(navController: NavHostController, viewModel: BasketViewModel2 = koinViewModel()) {
    BasketScreen(
        onContinueClick = { navController.navigate(it) },
        onShowcaseProductClick = { navigateToBasketProduct(navController, it) },
        onBasketProductClick = { navigateToBasketProduct(navController, it) },
        onEmptyBasketButtonClick = { navController.navigateToShoppingGraph() },
        onLoginClick = { navController.navigateToLogin() },
        viewModel = viewModel,
    )
}
