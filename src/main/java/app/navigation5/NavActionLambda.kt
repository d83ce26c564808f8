/*
 * Maps a fixed kind code to a no-argument navigation action, so one class can act as many
 * different click handlers. Each call runs the branch for its kind against the stored controller.
 */
package app.navigation5

import androidx.navigation.NavHostController
import app.navigation4.Screen

class NavActionLambda(val navController: NavHostController, val kind: Int) : Function0<Unit> {
    override fun invoke(): Unit = when (kind) {
        0 -> navController.navigateToLogin()
        1 -> {
            navController.popBackStack()
            Unit
        }
        2 -> navigateToBasket(navController)
        3 -> {
            navController.popBackStack()
            Unit
        }
        4 -> navController.navigateToSearch()
        5 -> navigateToStores(navController)
        6 -> navController.navigateToLogin()
        7 -> {
            navController.popBackStack()
            Unit
        }
        8 -> navigateToBasket(navController)
        9 -> navigateToAddAddress(null, navController)
        else -> {
            clearBackStack(navController)
            navController.navigate(Screen.Home.route)
            Unit
        }
    }
}
