/*
 * Records one points transaction with its date, optional point counts, description and expiry
 * date.
 */
package shop.model

import java.util.Date

data class LoyaltyTransaction(
    val type: String,
    val transactionType: RewardType,
    val date: Date,
    val points: Int?,
    val earnedPoints: Int?,
    val spentPoints: Int?,
    val description: String?,
    val expirationDate: Date?
)
