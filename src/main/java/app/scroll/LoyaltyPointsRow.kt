/*
 * Pairs a LoyaltyPointsType with an integer value, compared by both.
 */
package app.scroll

data class LoyaltyPointsRow(val type: LoyaltyPointsType, val value: Int)
