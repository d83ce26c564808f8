/*
 * One item in the list getLoyaltyPrizes returns; loadLoyaltyPrizes copies each field unchanged
 * into LoyaltyPrize.
 */
package app.account2

import com.google.gson.annotations.SerializedName as b_2

data class CustomerLoyaltyPrizeResponse(
    @b_2("sku")
    val sku: String,
    @b_2("brand")
    val brand: String?,
    @b_2("name")
    val name: String,
    @b_2("imageUrl")
    val imageUrl: String?,
    @b_2("points")
    val points: Int,
    @b_2("category")
    val category: String?
)
