package app.order.compose

import android.net.Uri
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.navigation.NavHostController
import app.navigation4.Screen
import com.google.gson.Gson
import org.koin.androidx.compose.koinViewModel

// The order routes' entry composables, as the nav graph calls them (its controller and the route's
// arguments): each opens the code's screen of OrderScreensKt.kt with the navigation it asks for.

/** The order confirmation after an order is placed (OrderConfirmationScreen). */
@Composable
fun OrderConfirmation(
    navController: NavHostController,
    orderId: String,
    viewModel: OrderConfirmationViewModel = koinViewModel(),
) {
    OrderConfirmationScreen(
        orderId = orderId,
        onGoToOrdersClick = { navController.navigate(Screen.OrderList.route) },
        onGoToBasketUserInfo = { navController.navigate(Screen.BasketUserInfo.route) },
        onOxxoDetailsClick = { navController.navigate("oxxo_details_screen?params=" + Uri.encode(Gson().toJson(it))) },
        addOnDestinationChangedListener = navController::addOnDestinationChangedListener,
        removeOnDestinationChangedListener = navController::removeOnDestinationChangedListener,
        viewModel = viewModel,
    )
}

/** The signed-in customer's orders (OrdersScreen); an order opens its details. */
@Composable
fun OrderListScreen(navController: NavHostController, viewModel: OrdersViewModel = koinViewModel()) {
    Column(Modifier.testTag("order_list_screen")) {
        OrdersScreen(
            onOrderClick = { navController.navigate("order_details_screen?orderId=" + it.orderNumber) },
            onGoToHomeClick = { navController.navigate(Screen.Home.route) },
            viewModel = viewModel,
        )
    }
}

/** One order's details (OrderDetailsScreen). */
@Composable
fun OrderDetailsScreen(
    navController: NavHostController,
    orderId: String,
    viewModel: OrderConfirmationViewModel = koinViewModel(),
) {
    OrderDetailsScreen(
        orderId = orderId,
        onGoToMyAccountUserInfo = { navController.navigate(Screen.MyAccountUserInfo.route) },
        onNavigationIconClick = { navController.popBackStack() },
        viewModel = viewModel,
    )
}

/**
 * The OXXO details (OxxoDetailsScreen): the route's params argument, the order id and OXXO payment
 * that NavigationActionHandler writes as JSON, read from the back-stack entry.
 */
@Composable
fun BasketOxxoDetailsScreen(navController: NavHostController) {
    val json = navController.currentBackStackEntry?.arguments?.getString("params")
    val params = remember(json) { json?.let { Gson().fromJson(it, OxxoDetailsNavParams::class.java) } }
    OxxoDetailsScreen(params = params, onBack = { navController.popBackStack() })
}
