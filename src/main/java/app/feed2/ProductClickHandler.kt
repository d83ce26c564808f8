/*
 * Handles a product tap. It tracks a product event shaped by whether a showcase was involved,
 * tracks the click URL when one is present, then forwards the product.
 */
package app.feed2

import latam.valnodor.modules.shopping.ShoppingResultViewModel
import app.analytics2.AnalyticsVtexEvent
import app.analytics2.ListingType
import shop.model.ProductSearch
import shop.model.Showcase

internal class ProductClickHandler(
    private val mode: Int,
    private val viewModel: ShoppingResultViewModel,
    private val groupId: String?,
    private val onProductClick: (ProductSearch) -> Unit,
) : (ProductSearch, Showcase?, Int?) -> Unit {
    override fun invoke(
        product: ProductSearch,
        showcase: Showcase?,
        pos: Int?,
    ) = with(receiver = viewModel) {
        // Showcase taps send the showcase title and id and leave item list id, list name, list id
        // and position null. Other taps use the selected banner title, or empty, and carry
        // resultId, groupId and pos.
        analyticsService.track(
            event = productEvent(
                product = product,
                bannerTitle = showcase?.title ?: selectedBanner.value.orEmpty(),
                listingType = when {
                    // A showcase wins over mode. Without one, mode 0 is a brand listing and any
                    // other mode is a category listing.
                    showcase != null -> ListingType.SHOWCASE
                    mode == 0 -> ListingType.BRAND
                    else -> ListingType.CATEGORY
                },
                showcaseId = showcase?.id,
                itemListId = if (showcase == null) product.resultId else null,
                listName = if (showcase != null) null else if (mode == 0) "brand" else "group_id",
                listId = if (showcase != null) null else groupId,
                listPosition = if (showcase != null) null else pos,
            ),
        )
        product.clickUrl?.let { analyticsService.track(event = AnalyticsVtexEvent(it)) }
        onProductClick(product)
    }
}
