package shop.model

/** Free shipping threshold info */
data class FreeShippingInfo(
    val minimumValue: Float,
    val disclaimer: String?
)
