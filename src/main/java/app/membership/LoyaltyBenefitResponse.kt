/*
 * One benefit of a loyalty level, decoded by Gson; icon, description and isSoonComing may be
 * absent.
 */
package app.membership

import com.google.gson.annotations.SerializedName

data class LoyaltyBenefitResponse(
    @SerializedName("icon") val icon: LoyaltyBenefitIcon?,
    @SerializedName("title") val title: String,
    @SerializedName("description") val description: String?,
    @SerializedName("isSoonComing") val isSoonComing: Boolean?
)
