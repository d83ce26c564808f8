/*
 * Wraps the list of loyalty transactions read from a JSON history response.
 */
package app.account2

import com.google.gson.annotations.SerializedName as b_2

data class LoyaltyHistoryResponse(
    @b_2("transactions")
    val transactions: List<LoyaltyTransactionResponse>
)
