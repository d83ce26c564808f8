/*
 * Nullable loyalty totals for earned, bonus and burned points, any of which may be missing.
 */
package shop.model

data class LoyaltyPoints(
    val totalEarn: Int?,
    val bonus: Int?,
    val totalBurn: Int?
)
