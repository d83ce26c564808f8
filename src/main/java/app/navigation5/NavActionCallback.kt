/*
 * Zero-argument callback that runs one fixed navigation action, picked by the index given at
 * construction. The action is either pushing a Screen route, calling a navigation helper (login,
 * search, camera or basket), or popping the back stack. Since the index never changes, each
 * instance always does the same thing every time it is invoked.
 */
package app.navigation5

import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder
import app.navigation4.Screen
import app.category.NavigationLambda

class NavActionCallback(private val navController: NavHostController, private val index: Int) :
    Function0<Unit> {
    override fun invoke() {
        when (index) {
            0 -> navController.navigate(Screen.AddCard.route)
            1 -> navigateToBasket(navController)
            2 -> navController.navigateToLogin()
            3 -> navController.navigate(Screen.HomeLoyaltyHistory.route)
            4 -> navController.navigateToLogin()
            5 -> navController.navigate(Screen.HomeLoyalty.route)
            6 -> navController.navigateToSearchInShopping()
            7 -> navController.navigateToCameraInShopping()
            8 -> navController.navigate(Screen.HomeFavoriteSelectStore.route)
            // NavigationLambda(25) supplies the navigation options and is cast to the
            // NavOptionsBuilder receiver type that navigate expects.
            9 -> navController.navigate(Screen.Home.route, NavigationLambda(25) as NavOptionsBuilder.() -> Unit)
            // Several indices, including any outside 0 to 28 through the else branch, just pop the
            // back stack; the Boolean that popBackStack returns is ignored.
            10,11,12 -> navController.popBackStack()
            13 -> navController.navigateToLogin()
            14 -> navController.popBackStack()
            15 -> navController.navigateToSearchInShopping()
            16 -> navController.navigateToCameraInShopping()
            17 -> navController.navigateToBasketGraph()
            18 -> navController.navigateToCameraInShopping()
            19 -> navController.navigateToSearchInShopping()
            20 -> navController.popBackStack()
            21 -> navController.navigateToLogin()
            22 -> navController.popBackStack()
            23 -> navController.navigateToCameraInShopping()
            24 -> navController.navigateToSearchInShopping()
            25 -> navController.popBackStack()
            26 -> navController.navigateToLogin()
            27 -> navigateToCamera(navController)
            28 -> navController.navigateToSearch()
            else -> navController.popBackStack()
        }
    }
}
