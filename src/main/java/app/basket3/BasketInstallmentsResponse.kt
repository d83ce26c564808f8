/*
 * Holds one installment option from a basket JSON payload, mapped by Gson keys.
 */
package app.basket3

import com.google.gson.annotations.SerializedName

data class BasketInstallmentsResponse(
    @SerializedName("c_label") val label: String,
    @SerializedName("c_value") val value: String,
    @SerializedName("c_qty") val qty: Double
)
