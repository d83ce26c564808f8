/*
 * Turns a showcase product click into a handleShowcaseProductClick call with the stored view model
 * and callback.
 */
package search

import shop.model.ProductSearch
import shop.model.Showcase

class SearchShowcaseProductClickReference(
    private val viewModel: SearchScreenViewModel,
    private val onSelected: (Any?) -> Unit,
) : (ProductSearch, Showcase) -> Unit {
    override fun invoke(product: ProductSearch, showcase: Showcase) {
        handleShowcaseProductClick(viewModel, onSelected, product, showcase)
    }
}
