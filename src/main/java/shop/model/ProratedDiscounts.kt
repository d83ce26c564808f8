/*
 * Pairs a promotion id with a Float discount value.
 */
package shop.model

data class ProratedDiscounts(
    val promotionId: String,
    val value: Float
)
