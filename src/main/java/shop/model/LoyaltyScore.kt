/*
 * Immutable loyalty snapshot: score, level, spend and update date are required, and the other five
 * fields may be null.
 */
package shop.model

import java.util.Date

data class LoyaltyScore(
    val score: Int,
    val level: LoyaltyProgram,
    val moneySpent: Float,
    val lastUpdated: Date,
    val remainingMoney: Float?,
    val memberSince: Date?,
    val levelStartDate: Date?,
    val levelExpirationDate: Date?,
    val nextTier: LoyaltyProgram?
)
