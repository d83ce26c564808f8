/*
 * One loyalty benefit with an optional icon, an optional description and an upcoming flag.
 */
package shop.model

data class LoyaltyBenefit(
    val icon: RewardIcon?,
    val title: String,
    val description: String?,
    val isSoonComing: Boolean
)
