/*
 * Finds the promotion's bonus product whose productId equals the given string and hands it to
 * onAdd; if none matches, first throws.
 */
package app.basket

import shop.model.BonusProduct
import shop.model.BonusPromotion

class HandleAddClickRef(
    val promotion: BonusPromotion,
    val onAdd: Function1<BonusProduct, Unit>,
) : Function1<String, Unit> {
    override fun invoke(p1: String) {
        promotion.bonusProducts.first { it.productId == p1 }.let(onAdd)
    }
}
