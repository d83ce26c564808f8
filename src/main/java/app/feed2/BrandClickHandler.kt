/*
 * Handles a brand tap. It records a select-content analytics event keyed by the brand's name, then
 * passes the same brand to the supplied callback.
 */
package app.feed2

import app.analytics2.AnalyticsEvent
import app.analytics2.AnalyticsEvent2
import app.analytics2.SelectContentEventParams
import shop.model.Brand

internal class BrandClickHandler(
    private val viewModel: ShoppingCategoryViewModel,
    private val onBrandSelected: (Brand) -> Unit,
) : (Brand) -> Unit {
    override fun invoke(
        brand: Brand,
    ) {
        viewModel.analyticsService.track(
            event = AnalyticsEvent(
                event = AnalyticsEvent2.SELECT_CONTENT,
                params = SelectContentEventParams(
                    contentType = "brand",
                    itemId = brand.name,
                    null,
                ),
            ),
        )
        // This runs only after tracking, so the event is recorded before any work the callback
        // does.
        onBrandSelected(brand)
    }
}
