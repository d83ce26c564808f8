package app.home

import app.analytics2.AnalyticsVtexEvent
import app.analytics2.ListingType
import shop.model.ProductSearch
import shop.model.Showcase

class SponsoredProductClickHandler(
    private val onAnalyticsEvent: (Any) -> Unit,
    private val showcase: Showcase,
    private val onProductOpened: (ProductSearch) -> Unit
) : Function1<ProductSearch, Unit> {
    override fun invoke(product: ProductSearch) {
        val event = com.bumptech.glide.c_2.M(
            product = product,
            itemListName = showcase.title,
            type = ListingType.SPONSORED,
            showcaseId = showcase.id
        )
        onAnalyticsEvent(event)
        // Without a click URL only the listing event is sent. With one, an AnalyticsVtexEvent
        // follows through the same callback, and both go out before the product opens.
        val redirectUrl = product.clickUrl
        if (redirectUrl != null) {
            val vtexEvent = AnalyticsVtexEvent(redirectUrl)
            onAnalyticsEvent(vtexEvent)
        }
        onProductOpened(product)
    }
}
