/*
 * Gson model of a basket points simulation, in which each field stays null when the JSON omits it.
 */
package app.basket3

import com.google.gson.annotations.SerializedName

data class BasketPointsSimulationResponse(
    @SerializedName("c_total_earn")
    val totalEarn: Int? = null,
    @SerializedName("c_bonus")
    val bonus: Int? = null,
    @SerializedName("c_total_burn")
    val totalBurn: Int? = null
)
