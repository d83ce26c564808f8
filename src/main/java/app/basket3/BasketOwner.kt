package app.basket3

import com.google.gson.annotations.SerializedName

/**
 * The basket's customer_info: whose basket it is.
 */
data class BasketOwner(
    @SerializedName("customer_id") val customerId: String?,
    @SerializedName("email") val email: String?
)
