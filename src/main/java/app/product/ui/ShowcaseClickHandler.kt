/*
 * Handles a product click inside a showcase. It sends an analytics event built by c_2.M from the
 * product, the showcase title, ListingType.SHOWCASE and the showcase id, then passes the product
 * to onProductClick.
 */
package app.product.ui

import app.analytics2.AnalyticsTracker
import app.analytics2.ListingType
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics
import shop.model.ProductSearch
import shop.model.Showcase

class ShowcaseClickHandler(
    @JvmField val viewModel: ProductDetailViewModel,
    @JvmField val onProductClick: Function1<Any?, Any?>
) : FunctionReferenceImpl(
    2,
    Intrinsics.Kotlin::class.java,
    "handleShowcaseProductClick",
    "ProductScreen\$handleShowcaseProductClick(Llatam/valnodor/modules/product/ProductScreenViewModel;Lkotlin/jvm/functions/Function1;Llatam/valnodor/domain/model/ProductSearch;Llatam/valnodor/domain/model/Showcase;)V",
    0
), Function2<Any?, Any?, Any?> {

    override fun invoke(o: Any?, o1: Any?): Any? {
        val product = o as ProductSearch
        val showcase = o1 as Showcase
        val analyticsService: AnalyticsTracker = viewModel.analyticsService
        val title = showcase.title
        val showcaseId = showcase.id
        analyticsService.track(
            com.bumptech.glide.c_2.M(product, title, ListingType.SHOWCASE, showcaseId = showcaseId)
        )
        // Tracking runs before the callback, so a failed cast of either argument above prevents
        // both.
        onProductClick.invoke(product)
        return Unit
    }
}
