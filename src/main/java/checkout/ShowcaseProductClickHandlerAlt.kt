/*
 * Same click handling as ShowcaseProductClickHandler, but for BasketViewModel2 and
 * shop.model.Showcase: it tracks a showcase event, then forwards the product to
 * fetchUnreadNotifications.
 */
package checkout

import app.analytics2.ListingType
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics
import shop.model.ProductSearch
import shop.model.Showcase

class ShowcaseProductClickHandlerAlt(
    val basketRepository: BasketViewModel2,
    val fetchUnreadNotifications: (ProductSearch) -> Unit,
) : FunctionReferenceImpl(
    2,
    Intrinsics.Kotlin::class.java,
    "handleShowcaseProductClick",
    "BasketScreen\$handleShowcaseProductClick(Llatam/valnodor/modules/basket/BasketScreenViewModel;Lkotlin/jvm/functions/Function1;Llatam/valnodor/domain/model/ProductSearch;Llatam/valnodor/domain/model/Showcase;)V",
    0,
), Function2<ProductSearch, Showcase, Any?> {
    override fun invoke(productSearch: ProductSearch, showcase: Showcase) {
        // Uses the view model's analyticsService and showcase.id, passing only the arguments given
        // here and leaving the rest to the function's defaults.
        this.basketRepository.analyticsService.track(com.bumptech.glide.c_2.M(productSearch, showcase.title, ListingType.SHOWCASE, showcaseId = showcase.id))
        this.fetchUnreadNotifications.invoke(productSearch)
    }
}
