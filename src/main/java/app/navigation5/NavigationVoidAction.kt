/*
 * Builds a no-argument callback that, per action index, opens an account, help or session screen
 * or pops the stack. Any index not listed opens registration with no argument.
 */
package app.navigation5

import androidx.navigation.NavHostController
import app.navigation4.Screen

// Selects one navigation callback by its action index.
fun NavigationVoidAction(
    navigator: NavHostController,
    action: Int
): () -> Unit = {
    when (action) {
        0 -> resetToStart(navigator)
        1 -> navigator.navigateToLogin()
        2 -> navigator.navigate(Screen.LoyaltyHistory.route)
        3 -> navigator.popBackStack()
        4 -> navigator.navigate(Screen.MyAccountUserInfo.route)
        5 -> navigator.navigate(Screen.ChangePassword.route)
        6 -> navigator.navigate(Screen.MyAddresses.route)
        7 -> navigator.navigate(Screen.CreditCardList.route)
        8 -> navigator.navigate(Screen.Faq.route)
        9 -> navigator.navigate(Screen.ExchangeAndReturns.route)
        10 -> navigator.popBackStack()
        11 -> navigator.navigateToLogin()
        12 -> navigator.popBackStack()
        13 -> openPrimaryAction(navigator)
        14 -> openSecondaryAction(navigator)
        15 -> openTertiaryAction(navigator)
        16 -> navigator.popBackStack()
        17 -> navigator.popBackStack()
        // Pops back to the "account_screen" entry and keeps it, since the inclusive flag is false.
        18 -> navigator.popBackStack("account_screen", false)
        19 -> navigator.navigate(Screen.MyAccountUserInfo.route)
        20 -> navigator.popBackStack()
        21 -> navigator.popBackStack()
        22 -> navigator.navigate(Screen.HelpCenter.route)
        // Same pattern as 18, but targets Screen.Account.route.
        23 -> navigator.popBackStack(Screen.Account.route, false)
        24 -> navigateToAddAddress(null, navigator)
        25 -> {
            // Reset runs first, so Home is pushed onto whatever resetToStart leaves.
            resetToStart(navigator)
            navigator.navigate(Screen.Home.route)
        }
        26 -> navigator.popBackStack()
        27 -> navigator.navigateToLogin()
        28 -> navigator.navigate(Screen.MyAccount.route)
        else -> navigator.navigateToRegistration(null)
    }
}
