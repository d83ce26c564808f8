package app.account2

import java.util.Date
import retrofit2.HttpException
import shop.model.LoyaltyScore
import shop.model.LoyaltyTransaction
import shop.model.RewardType

/**
 * Casts state to CustomerService, so any other state type throws ClassCastException; the other
 * functions here do the same.
 */
suspend fun CustomerHttpDataSource.loadLoyaltyScore(): LoyaltyScore {
    return with (state as CustomerService) {
        val response = getLoyaltyScore(CustomerHttpDataSource.requireUserId(this@loadLoyaltyScore))
        // now comes from the device clock at mapping time. Absent optional dates and nextTier stay
        // null. Dates go through parseLoyaltyDate.
        LoyaltyScore(
            score = response.score,
            level = toLoyaltyLevel(response.level),
            moneySpent = response.moneySpent,
            lastUpdated = Date(),
            remainingMoney = response.remainingMoney,
            memberSince = response.memberSince?.let { parseLoyaltyDate(it) },
            levelStartDate = response.levelStartDate?.let { parseLoyaltyDate(it) },
            levelExpirationDate = response.levelExpirationDate?.let { parseLoyaltyDate(it) },
            nextTier = response.nextTier?.let { toLoyaltyLevel(it) }
        )
    }
}

suspend fun CustomerHttpDataSource.loadLoyaltyHistory(): List<LoyaltyTransaction> {
    return with(state as CustomerService) {
        val response = getLoyaltyHistory(CustomerHttpDataSource.requireUserId(this@loadLoyaltyHistory))
        response.transactions.map {
            // A type other than exactly POINTS or STATUS maps to RewardType.OTHER. If parseLoyaltyDate
            // returns null for the date, the current time is used, so no transaction is left
            // without a date.
            LoyaltyTransaction(
                type = it.type,
                transactionType = when (it.type) {
                    "POINTS" -> RewardType.POINTS
                    "STATUS" -> RewardType.STATUS
                    else -> RewardType.OTHER
                },
                date = parseLoyaltyDate(it.date) ?: Date(),
                points = it.points,
                earnedPoints = it.earnedPoints,
                spentPoints = it.spentPoints,
                description = it.description,
                expirationDate = it.expirationDate?.let { parseLoyaltyDate(it) }
            )
        }
    }

}

/**
 * An error status is thrown as an HttpException, so the caller sees the delete fail.
 */
suspend fun CustomerHttpDataSource.deleteCurrentCustomer() {
    with(state as CustomerService) {
        deleteCustomer(CustomerHttpDataSource.requireUserId(this@deleteCurrentCustomer)).let { if (!it.isSuccessful) throw HttpException(it) }
    }
}
