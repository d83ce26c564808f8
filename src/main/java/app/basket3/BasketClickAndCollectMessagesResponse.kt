/*
 * Gson response model holding optional text for two message groups, rewards and gwp. Each group
 * has a short message, a long message, a more-information body and its title. Every field is
 * nullable, so a missing key stays null.
 */
package app.basket3

import com.google.gson.annotations.SerializedName

data class BasketClickAndCollectMessagesResponse(
    @SerializedName("rewardsLongMessage")
    var rewardsLongMessage: String?,
    @SerializedName("rewardsShortMessage")
    var rewardsShortMessage: String?,
    @SerializedName("rewardsMoreInformation")
    var rewardsMoreInformation: String?,
    @SerializedName("rewardsMoreInformationTitle")
    var rewardsMoreInformationTitle: String?,
    @SerializedName("gwpShortMessage")
    var gwpShortMessage: String?,
    @SerializedName("gwpLongMessage")
    var gwpLongMessage: String?,
    @SerializedName("gwpMoreInformation")
    var gwpMoreInformation: String?,
    @SerializedName("gwpMoreInformationTitle")
    var gwpMoreInformationTitle: String?
)
