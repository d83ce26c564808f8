/*
 * Formats an Address as two lines: the first holds street, number, the neighborhood if there is
 * one, and the postal code; the second holds city and state code.
 */
package app.format

import shop.model.Address

object AddressFormatter {

    fun format(address: Address): String {
        var withoutZIP = "${address.street} ${address.number}"
        if (address.neighborhood != null) {
            withoutZIP = "$withoutZIP ${address.neighborhood}"
        }

        var withZIP = "$withoutZIP ${address.postalCode}"
        withZIP = "$withZIP\n${address.city} ${address.stateCode}"
        return withZIP
    }
}
