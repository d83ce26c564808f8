/*
 * Passes the first basket item whose productId equals the given string to onRemove; first throws
 * when none matches.
 */
package app.basket

import shop.model.BasketItem

class HandleRemoveClickRef(
    val items: List<BasketItem>,
    val onRemove: Function1<BasketItem, Unit>,
) : Function1<String, Unit> {
    override fun invoke(p1: String) {
        items.first { it.productId == p1 }.let(onRemove)
    }
}
