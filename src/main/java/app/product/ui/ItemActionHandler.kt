/*
 * Adapts a two-argument action into a one-argument callback by binding a fixed Showcase; every
 * kind value, including unlisted ones, makes the same call.
 */
package app.product.ui

import shop.model.ProductSearch
import shop.model.Showcase

class ItemActionHandler(
    val action: (ProductSearch, Showcase) -> Unit,
    val context: Showcase,
    val kind: Int
) : (ProductSearch) -> Unit {
    override fun invoke(item: ProductSearch) {
        when (kind) {
            0 -> action(item, context)
            1 -> action(item, context)
            2 -> action(item, context)
            else -> action(item, context)
        }
    }
}
