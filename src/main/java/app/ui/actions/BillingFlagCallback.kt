package app.ui.actions

import androidx.navigation.NavHostController
import app.navigation5.navigateToAddAddress

/**
 * The address selection's add button (NavGraphContent kind 24, action 2): a new address, for billing or not, on the
 * address form. Missing altogether; written from that caller, which hands it the flag, its action (2, the only one
 * called) and the navigator.
 */
fun BillingFlagCallback(isBilling: Boolean, action: Int, navigator: NavHostController): () -> Unit = {
    navigateToAddAddress(null, navigator, isBilling)
}
