package app.navigation5

import kotlin.jvm.functions.Function0
import app.ui.navigation.NavController
import app.ui.navigation.NavHostController
import app.navigation4.Screen

/**
 * Kinds 1, 3 and 7 all just call g(); 0 and 6, and 2 and 8, are also duplicates.
 */
class NavActionLambda(val navController: NavHostController, val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? = when (kind) {
        0 -> NavigationActions.navigateToLogin(navController)
        1 -> {
            navController.g()
            Unit
        }
        2 -> NavigationActions.navigateToBasket(navController)
        3 -> {
            navController.g()
            Unit
        }
        4 -> NavigationActions.navigateToSearch(navController)
        5 -> NavigationActions.navigateToStores(navController)
        6 -> NavigationActions.navigateToLogin(navController)
        7 -> {
            navController.g()
            Unit
        }
        8 -> NavigationActions.navigateToBasket(navController)
        9 -> NavigationActions.navigateToAddressForm(navController, null)
        else -> {
            // The back stack is cleared before Home is navigated to, in that order.
            NavigationActions.clearBackStack(navController)
            NavController.f(navController, Screen.Home.route)
            Unit
        }
    }
}
