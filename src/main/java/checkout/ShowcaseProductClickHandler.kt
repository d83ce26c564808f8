/*
 * Handles a click on a product inside a showcase. It logs an analytics event through the view
 * model's customer analytics service, then passes the product to fetchUnreadNotifications. It acts
 * as a two-argument function reference.
 */
package checkout

import app.analytics2.ListingType
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics
import shop.model.ProductSearch
import model.Showcase

class ShowcaseProductClickHandler(
    val basketRepository: BasketViewModel,
    val fetchUnreadNotifications: (ProductSearch) -> Unit,
) : FunctionReferenceImpl(
    2,
    Intrinsics.Kotlin::class.java,
    "handleShowcaseProductClick",
    "BasketScreen\$handleShowcaseProductClick(Llatam/valnodor/modules/basket/BasketScreenViewModel;Lkotlin/jvm/functions/Function1;Llatam/valnodor/domain/model/ProductSearch;Llatam/valnodor/domain/model/Showcase;)V",
    0,
), Function2<ProductSearch, Showcase, Unit> {
    override fun invoke(productSearch: ProductSearch, showcase: Showcase) {
        val customerAnalyticsService = this.basketRepository.customerAnalyticsService
        val title = showcase.title
        val showcaseId = showcase.showcaseId
        // The event is built from the product, the showcase title, the SHOWCASE listing type and
        // showcaseId; tracking happens before the callback runs.
        customerAnalyticsService.track(com.bumptech.glide.c_2.M(productSearch, title, ListingType.SHOWCASE, null, null, showcaseId, null, null, null, 472))
        this.fetchUnreadNotifications.invoke(productSearch)
    }
}
