/*
 * Returns a callback that stores the address id under "upsertAddressResult", then pops one screen.
 */
package app.navigation5

import androidx.navigation.NavHostController
import app.helpers.IntentUtils2
import shop.model.Address

fun UpsertAddressHandler(
    navigator: NavHostController
): (Address) -> Unit = { address ->
    IntentUtils2.addInt(navigator, "upsertAddressResult", address.id)
    navigator.popBackStack()
}
