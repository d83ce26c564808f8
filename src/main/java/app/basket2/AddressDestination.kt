package app.basket2

/**
 * Where adding a shipping address goes (CheckoutFlowTask, NavigationActionHandler kinds 14 and 15):
 * the new-address form when the customer has none, the address list otherwise.
 */
enum class AddressDestination {
    NewForm,
    AddressList,
}
