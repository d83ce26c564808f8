/*
 * Pairs a basket identifier with a customer identifier as one immutable value.
 */
package shop.model

data class BasketInfo(
    val basketId: String,
    val customerId: String
)
