package shop.model

/**
 * Contact method
 */
data class ContactMethod(
    val type: ContactChannel,
    val value: String
)
