/*
 * One loyalty tier from the menu response: its type, optional minValue and maxValue bounds, and
 * its benefits.
 */
package app.membership

import com.google.gson.annotations.SerializedName

data class LoyaltyLevelResponse(
    @SerializedName("type") val type: LoyaltyLevelType,
    @SerializedName("minValue") val minValue: Float? = null,
    @SerializedName("maxValue") val maxValue: Float? = null,
    @SerializedName("benefits") val benefits: List<LoyaltyBenefitResponse>
)
