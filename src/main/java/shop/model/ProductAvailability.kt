package shop.model

/**
 * Click-and-collect availability of a product: whether it can be picked up, whether the store
 * offers it, and the message shown for it.
 */
data class ProductAvailability(
    val available: Boolean?,
    val eligible: Boolean?,
    val message: String?
)
