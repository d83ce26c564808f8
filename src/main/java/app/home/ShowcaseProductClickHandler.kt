/*
 * Handles a product click inside a showcase. It builds a listing event from the product plus the
 * showcase's title and id, with type SHOWCASE. The event goes to onClick first, and only then is
 * the product handed to onProductOpened.
 */
package app.home

import app.analytics2.AnalyticsEvent
import app.analytics2.ListingType
import shop.model.ProductSearch
import shop.model.Showcase

class ShowcaseProductClickHandler(
    private val onClick: (AnalyticsEvent) -> Unit,
    private val showcase: Showcase,
    private val onProductOpened: (ProductSearch) -> Unit
) : Function1<ProductSearch, Unit> {
    override fun invoke(item: ProductSearch) {
        val event = com.bumptech.glide.c_2.M(
            product = item,
            itemListName = showcase.title,
            type = ListingType.SHOWCASE,
            showcaseId = showcase.id
        )
        onClick(event)
        onProductOpened(item)
    }
}
