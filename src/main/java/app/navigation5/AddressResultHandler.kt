package app.navigation5

import androidx.navigation.NavHostController
import app.helpers.IntentUtils2
import shop.model.Address

// Action 0 returns the selected address id to the previous screen; any other action opens the address.
fun AddressResultHandler(
    navigator: NavHostController,
    billing: Boolean,
    action: Int
): (Address) -> Unit = { address ->
    when (action) {
        // With a null id, no result is set and the screen stays open.
        0 -> address.id?.let {
            IntentUtils2.addInt(
                navigator,
                if (billing) "billingAddressResult" else "shippingAddressResult",
                it
            )
            // The pop happens only after the result is set.
            navigator.popBackStack()
        }
        else -> navigateToAddAddress(address.id, navigator, billing)
    }
}
