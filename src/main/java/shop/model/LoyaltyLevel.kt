/*
 * One loyalty program level, with optional min and max bounds and its benefits.
 */
package shop.model

import java.util.ArrayList

data class LoyaltyLevel(
    val type: LoyaltyProgram,
    val minValue: Float?,
    val maxValue: Float?,
    val benefits: ArrayList<LoyaltyBenefit>
)
