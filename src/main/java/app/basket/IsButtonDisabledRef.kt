/*
 * Reports a button as disabled only once all bonuses are chosen and the given product id is not
 * among selectedCodes.
 */
package app.basket

import shop.model.BonusPromotion

class IsButtonDisabledRef(
    val promotion: BonusPromotion,
    val selectedCodes: List<*>,
) : Function1<String, Boolean> {
    override fun invoke(p1: String): Boolean {
        return promotion.hasChosenAllBonuses && !BasketComposables.containsProductId(p1, selectedCodes)
    }
}
