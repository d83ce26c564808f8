/*
 * Wraps a single Address, and its text form labels it ReplaceWith.
 */
package app.basket2

import shop.model.Address

data class AddressHolder(val address: Address) {
    override fun toString(): String = "ReplaceWith(address=$address)"
}
