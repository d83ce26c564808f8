package app.account2

import androidx.datastore.preferences.protobuf.r1_2
import java.util.Date
import navigation.NavUtils
import shop.model.LoyaltyScore
import shop.model.LoyaltyTransaction
import shop.model.RewardType

/**
 * Casts state to CustomerService, so any other state type throws ClassCastException; the other
 * functions here do the same.
 */
suspend fun NavigatorCallback.loadLoyaltyScore(): LoyaltyScore {
    return with (state as CustomerService) {
        val response = getLoyaltyScore(NavigatorCallback.requireUserId(this@loadLoyaltyScore))
        // now comes from the device clock at mapping time. Absent optional dates and nextTier stay
        // null. memberSince goes through r1_2.v, the others through r1_2.w.
        LoyaltyScore(
            score = response.score,
            level = NavUtils.toLoyaltyLevel(response.level),
            moneySpent = response.moneySpent,
            now = Date(),
            remainingMoney = response.remainingMoney,
            memberSince = response.memberSince?.let { r1_2.v(it) },
            levelStartDate = response.levelStartDate?.let { r1_2.w(it) },
            levelExpirationDate = response.levelExpirationDate?.let { r1_2.w(it) },
            nextTier = response.nextTier?.let { NavUtils.toLoyaltyLevel(it) }
        )
    }
}

suspend fun NavigatorCallback.loadLoyaltyHistory(): List<LoyaltyTransaction> {
    return with(state as CustomerService) {
        val response = getLoyaltyHistory(NavigatorCallback.requireUserId(this@loadLoyaltyHistory))
        response.transactions.map {
            // A type other than exactly POINTS or STATUS maps to RewardType.OTHER. If r1_2.w
            // returns null for the date, the current time is used, so no transaction is left
            // without a date.
            LoyaltyTransaction(
                type = it.type,
                rewardType = when (it.type) {
                    "POINTS" -> RewardType.POINTS
                    "STATUS" -> RewardType.STATUS
                    else -> RewardType.OTHER
                },
                date = r1_2.w(it.date) ?: Date(),
                points = it.points,
                earnedPoints = it.earnedPoints,
                spentPoints = it.spentPoints,
                description = it.description,
                expirationDate = it.expirationDate?.let { r1_2.w(it) }
            )
        }
    }

}

/**
 * The delete result is dropped, so this returns Unit whatever the call returns.
 */
suspend fun NavigatorCallback.deleteCurrentCustomer() {
    with(state as CustomerService) {
        deleteCustomer(NavigatorCallback.requireUserId(this@deleteCurrentCustomer))
    }
}
