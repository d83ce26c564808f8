/*
 * Tells whether the given product id appears in items, using BasketComposables.containsProductId.
 */
package app.basket

class IsSelectedRef(
    val items: List<*>,
) : Function1<String, Boolean> {
    override fun invoke(p1: String): Boolean {
        return BasketComposables.containsProductId(p1, items)
    }
}
