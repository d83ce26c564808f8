/*
 * Describes one loyalty history entry from JSON: a required type and date string, plus optional
 * point counts, a description and an expiration date.
 */
package app.account2

import com.google.gson.annotations.SerializedName as b_2

data class LoyaltyTransactionResponse(
    @b_2("type")
    val type: String,
    @b_2("date")
    val date: String,
    @b_2("points")
    val points: Int?,
    @b_2("earnedPoints")
    val earnedPoints: Int?,
    @b_2("spentPoints")
    val spentPoints: Int?,
    @b_2("description")
    val description: String?,
    @b_2("expirationDate")
    val expirationDate: String?
)
