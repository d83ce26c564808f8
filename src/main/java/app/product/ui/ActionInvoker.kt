/*
 * A function of a string that ignores its argument and, whatever the mode, passes target to
 * callback.
 */
package app.product.ui

import shop.model.ProductSearch

class ActionInvoker(
    val mode: Int,
    val callback: (ProductSearch) -> Unit,
    val target: ProductSearch
) : (String) -> Unit {
    override fun invoke(value: String) {
        when (mode) {
            0 -> callback(target)
            else -> callback(target)
        }
    }
}
