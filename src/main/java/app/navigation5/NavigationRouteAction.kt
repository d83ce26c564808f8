/*
 * Builds a no-argument callback that, per action index, opens a fixed screen or unwinds the back
 * stack. Many indices share the same behaviour, and any index not listed closes the flow.
 */
package app.navigation5

import androidx.navigation.NavHostController
import app.helpers.IntentUtils2
import app.navigation4.Screen

// Selects one navigation callback by its action index.
fun NavigationRouteAction(
    navigator: NavHostController,
    action: Int
): () -> Unit = {
    when (action) {
        0 -> navigator.navigate(Screen.Stores.route)
        1 -> navigator.navigate(Screen.OrderList.route)
        2 -> navigator.navigate(Screen.HelpCenter.route)
        3 -> navigator.navigate(Screen.Loyalty.route)
        4 -> navigator.navigate(Screen.Privacy.route)
        5 -> navigator.navigate(Screen.AccountSettings.route)
        6 -> navigator.navigateToRegistration(null)
        7 -> navigator.navigate(Screen.ForgotPassword.route)
        8 -> {
            navigator.popBackStack()
            // Skip the login screen as well when it is now on top.
            if (navigator.currentBackStack.value.last().destination.route == Screen.Login.route) {
                navigator.popBackStack()
            }
        }
        9 -> navigator.popBackStack()
        10 -> navigator.popBackStack()
        11 -> navigator.popBackStack()
        // Order matters: the flow is closed and the stack cut back to "account_graph" before
        // OrderList is pushed onto what remains.
        12 -> {
            closeFlow(navigator)
            IntentUtils2.popUpToRoute(navigator, "account_graph")
            navigator.navigate(Screen.OrderList.route)
        }
        13 -> navigator.navigate(Screen.BasketUserInfo.route)
        14 -> navigator.popBackStack()
        15 -> navigator.popBackStack()
        16 -> navigator.popBackStack()
        17 -> resetToStart(navigator)
        18 -> closeFlow(navigator)
        19 -> navigator.navigate(Screen.AddCard.route)
        20 -> navigator.popBackStack()
        21 -> navigateToSelectAddress(null, navigator, false)
        22 -> navigator.navigate(Screen.Payment.route)
        23 -> resetToStart(navigator)
        24 -> navigator.navigateToLogin()
        25 -> navigator.navigateToLogin()
        26 -> navigator.popBackStack()
        27 -> openPrimaryAction(navigator)
        28 -> openSecondaryAction(navigator)
        else -> closeFlow(navigator)
    }
}
