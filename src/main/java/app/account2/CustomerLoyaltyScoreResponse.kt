/*
 * Describes a customer's loyalty standing as read by Gson from JSON: score, current level and
 * money spent, plus optional progress and date fields that are kept as unparsed strings.
 */
package app.account2

import app.membership.LoyaltyLevelType
import com.google.gson.annotations.SerializedName as b_2

data class CustomerLoyaltyScoreResponse(
    @b_2("score")
    val score: Int,
    @b_2("level")
    val level: LoyaltyLevelType,
    @b_2("moneySpent")
    val moneySpent: Float,
    @b_2("remainingMoney")
    val remainingMoney: Float?,
    @b_2("levelExpirationDate")
    val levelExpirationDate: String?,
    @b_2("levelStartDate")
    val levelStartDate: String?,
    @b_2("memberSince")
    val memberSince: String?,
    @b_2("nextTier")
    val nextTier: LoyaltyLevelType?
)
