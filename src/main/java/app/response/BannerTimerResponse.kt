/*
 * Gson model of a banner countdown timer. Every field is nullable, so an absent JSON key leaves
 * that field null. It carries the units to show, colors, a bottom-placement flag, prefix text, and
 * the target date-time kept as a raw string.
 */
package app.response

import com.google.gson.annotations.SerializedName

data class BannerTimerResponse(
    @SerializedName("unitsToDisplay") val unitsToDisplay: List<String>?,
    @SerializedName("backgroundColor") val backgroundColor: String?,
    @SerializedName("isBottom") val isBottom: Boolean?,
    @SerializedName("prefixText") val prefixText: String?,
    @SerializedName("prefixTextFontColor") val prefixTextFontColor: String?,
    @SerializedName("targetDateTime") val targetDateTime: String?,
    @SerializedName("targetBackgroundColor") val targetBackgroundColor: String?,
    @SerializedName("targetFontColor") val targetFontColor: String?
)
