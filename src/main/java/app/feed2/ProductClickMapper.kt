/*
 * Tracks a product tap, plus a second event for its click URL when one is present, then passes the
 * product to onProductClick.
 */
package app.feed2

import latam.valnodor.modules.shopping.ShoppingResultViewModel
import app.analytics2.AnalyticsVtexEvent
import app.analytics2.ListingType
import com.bumptech.glide.c_2
import shop.model.ProductSearch
import shop.model.Showcase

/**
 * Adapter for the product click action.
 * Tracks the analytic events and forwards the selected item.
 */
class ProductClickMapper(
    val variant: Int,
    val viewModel: ShoppingResultViewModel,
    val onProductClick: (ProductSearch) -> Unit,
) : (ProductSearch, Showcase?, Int?) -> Unit {
    override fun invoke(product: ProductSearch, showcase: Showcase?, position: Int?) {
        val analytics = viewModel.analyticsService
        // A showcase tap is tracked as a showcase listing named by its title; otherwise the list
        // name is used, or an empty string when that is null.
        val listingType = if (showcase != null) ListingType.SHOWCASE else ListingType.PRODUCT_LIST
        val categoryName = showcase?.title ?: viewModel.listName.value ?: ""
        analytics.track(c_2.M(product, categoryName, listingType, showcaseId = showcase?.id))
        product.clickUrl?.let { analytics.track(AnalyticsVtexEvent(it)) }
        onProductClick(product)
    }
}
