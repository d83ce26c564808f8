package app.navigation5

import androidx.navigation.NavHostController
import app.navigation4.Screen
import app.category.NavigationLambda

/**
 * Runs one fixed navigation action picked by index. Several indexes share the same action.
 */
class NavActionCallback(private val navController: NavHostController, private val index: Int) :
    Function0<Unit> {
    override fun invoke() {
        // Any index outside 0..28 falls through to popBackStack, so an unexpected index goes back
        // rather than failing.
        when (index) {
            0 -> navController.navigate(Screen.AddCard.route)
            1 -> navigateToBasket(navController = navController)
            2 -> navigateToLogin(navController = navController)
            3 -> navController.navigate(Screen.HomeLoyaltyHistory.route)
            4 -> navigateToLogin(navController = navController)
            5 -> navController.navigate(Screen.HomeLoyalty.route)
            6 -> navigateToSearchInShopping(navController = navController)
            7 -> navigateToCameraInShopping(navController = navController)
            8 -> navController.navigate(Screen.HomeFavoriteSelectStore.route)
            // This is the only branch that passes navigation options, here NavigationLambda(25).
            9 -> navController.navigate(Screen.Home.route, NavigationLambda(25))
            10,11,12 -> navController.popBackStack()
            13 -> navigateToLogin(navController = navController)
            14 -> navController.popBackStack()
            15 -> navigateToSearchInShopping(navController = navController)
            16 -> navigateToCameraInShopping(navController = navController)
            17 -> navigateToBasketGraph(navController = navController)
            18 -> navigateToCameraInShopping(navController = navController)
            19 -> navigateToSearchInShopping(navController = navController)
            20 -> navController.popBackStack()
            21 -> navigateToLogin(navController = navController)
            22 -> navController.popBackStack()
            23 -> navigateToCameraInShopping(navController = navController)
            24 -> navigateToSearchInShopping(navController = navController)
            25 -> navController.popBackStack()
            26 -> navigateToLogin(navController = navController)
            27 -> navigateToCamera(navController = navController)
            28 -> navigateToSearch(navController = navController)
            else -> navController.popBackStack()
        }
    }
}
