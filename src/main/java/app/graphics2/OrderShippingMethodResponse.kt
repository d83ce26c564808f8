package app.graphics2

import kh.b_2

/**
 * Only id and name are readable; description and price stay private.
 */
data class OrderShippingMethodResponse(
    @b_2("description") private val description: String?,
    @b_2("id") val id: String?,
    @b_2("name") val name: String?,
    @b_2("price") private val price: Float?,
)
