package addressutils

import app.address.isAddressValid
import shop.model.Address

/** An address an order can go to: the address form's rules (account's `isAddressValid`), under the name the checkout calls. */
fun Address.isComplete(): Boolean = isAddressValid()
