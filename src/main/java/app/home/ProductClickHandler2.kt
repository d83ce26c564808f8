/*
 * Adapts a product selection callback to a Function1, passing each clicked ProductSearch straight
 * through.
 */
package app.home

import shop.model.ProductSearch

class ProductClickHandler2(
    private val onProductSelected: (ProductSearch) -> Unit
) : Function1<ProductSearch, Unit> {
    override fun invoke(product: ProductSearch) {
        onProductSelected(product)
    }
}
