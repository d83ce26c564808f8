/*
 * Sends a picked address back to the previous screen: its id is stored under a billing or shipping
 * result key through IntentUtils2.addInt, then the back stack is popped.
 */
package app.navigation5

import androidx.navigation.NavHostController
import app.helpers.IntentUtils2
import shop.model.Address

class AddressResultHandler2(private val navController: NavHostController, private val isBilling: Boolean) : Function1<Address, Unit> {
    override fun invoke(address: Address) {
        val key = if (isBilling) "billingAddressResult" else "shippingAddressResult"
        IntentUtils2.addInt(navController, key, address.id)
        navController.popBackStack()
    }
}
