/*
 * Loyalty tier types, decoded by Gson from the JSON names in SerializedName.
 */
package app.membership

import com.google.gson.annotations.SerializedName

enum class LoyaltyLevelType {
    @SerializedName("BC") BC,
    @SerializedName("VIB") VIB,
    @SerializedName("Rouge") ROUGE,
    @SerializedName("Rewarder") REWARDER,
}
