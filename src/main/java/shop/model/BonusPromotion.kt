/*
 * Holds a titled bonus offer with its bonus products and item limit.
 */
package shop.model

data class BonusPromotion(
    val promotionId: String,
    val promotionTitle: String,
    val maxBonusItems: Int,
    val bonusProducts: List<BonusProduct>,
    val hasChosenAllBonuses: Boolean
)
