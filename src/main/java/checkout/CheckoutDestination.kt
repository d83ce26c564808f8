package checkout

/**
 * Where the basket's continue goes (NavigationActionHandler kind 22): the log-in for a guest, the
 * shipping step, or the one-step checkout.
 */
enum class CheckoutDestination {
    Login,
    Shipping,
    OneStepCheckout,
}
