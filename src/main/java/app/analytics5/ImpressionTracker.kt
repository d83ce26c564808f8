/*
 * Reports each product or showcase impression to the analytics tracker once per tracker instance.
 * Both methods record their key (product name or showcase title) in one shared list, so any
 * repeated key is skipped. This includes a null key, or a product name that equals a showcase
 * title.
 */
package app.analytics5

import app.analytics2.AnalyticsEvent
import app.analytics2.AnalyticsEvent2
import app.analytics2.AnalyticsTracker
import app.analytics2.AnalyticsVtexEvent
import app.analytics2.SectionType
import app.analytics2.ViewItemListEventParams
import app.feed2.toAnalyticsItem
import shop.model.ProductSearch
import shop.model.Showcase

class ImpressionTracker(
    private val analyticsService: AnalyticsTracker
) {
    /**
     * Grows for the tracker's lifetime and is searched linearly; nothing here removes entries.
     */
    private val trackedIds = mutableListOf<String?>()

    fun trackProductView(product: ProductSearch) {
        val productId = product.name
        if (!trackedIds.contains(productId)) {
            // The name is marked as seen before the URL check, so a product with no impression URL
            // sends nothing on later calls either.
            trackedIds.add(productId)
            product.impressionUrl?.let { url ->
                val vtexEvent = AnalyticsVtexEvent(url)
                analyticsService.track(vtexEvent)
            }
        }
    }

    fun trackShowcaseView(showcase: Showcase) {
        val showcaseId = showcase.title
        if (trackedIds.contains(showcaseId)) return
        trackedIds.add(showcaseId)

        if (showcase.impressionUrl != null && showcase.clickUrl != null && showcase.viewUrl != null) {
            analyticsService.track(AnalyticsVtexEvent(showcase.impressionUrl!!))
        }

        // Sent whether or not the URL event above was sent, with each product tagged by the
        // showcase title.
        val showcaseViewEvent = ViewItemListEventParams(
            itemListName = showcase.title,
            items = ArrayList(showcase.products.map { it.toAnalyticsItem(showcaseId) }),
            showcaseId = showcase.id,
            listType = SectionType.SHOWCASE,
        )
        analyticsService.track(
            AnalyticsEvent(
                event = AnalyticsEvent2.VIEW_ITEM_LIST,
                params = showcaseViewEvent
            )
        )
    }
}
