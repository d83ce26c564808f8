package app.basket3

import kh.b_2

/**
 * Two parallel groups, rewards and gwp, each with short, long, more-information and title texts.
 * Every field is nullable with no default.
 */
data class BasketClickAndCollectMessagesResponse(
    @b_2("rewardsLongMessage")
    var rewardsLongMessage: String?,
    @b_2("rewardsShortMessage")
    var rewardsShortMessage: String?,
    @b_2("rewardsMoreInformation")
    var rewardsMoreInformation: String?,
    @b_2("rewardsMoreInformationTitle")
    var rewardsMoreInformationTitle: String?,
    @b_2("gwpShortMessage")
    var gwpShortMessage: String?,
    @b_2("gwpLongMessage")
    var gwpLongMessage: String?,
    @b_2("gwpMoreInformation")
    var gwpMoreInformation: String?,
    @b_2("gwpMoreInformationTitle")
    var gwpMoreInformationTitle: String?
)
