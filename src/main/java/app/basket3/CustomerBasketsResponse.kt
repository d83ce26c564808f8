package app.basket3

import com.google.gson.annotations.SerializedName

/**
 * The answer of customers/{customerId}/baskets: the customer's baskets, latest first.
 */
data class CustomerBasketsResponse(
    @SerializedName("baskets") val items: List<BasketResponse>?,
    @SerializedName("total") val total: Int?
)
