package app.feed2

import app.analytics2.AnalyticsEvent
import app.analytics2.AnalyticsEvent2
import app.analytics2.SelectContentEventParams
import shop.model.Brand

internal class BrandClickHandler(
    private val viewModel: ShoppingScreenViewModel,
    private val onBrandSelected: (Brand) -> Unit,
) : (Brand) -> Unit {
    override fun invoke(
        brand: Brand,
    ) {
        // Only SELECT_CONTENT with the brand name is tracked; no promotion data is recorded,
        // unlike for categories.
        viewModel.analyticsService.track(
            event = AnalyticsEvent(
                name = AnalyticsEvent2.SELECT_CONTENT,
                parameters = SelectContentEventParams(
                    content_type = "brand",
                    item_id = brand.name,
                    null,
                ),
            ),
        )
        // Called after tracking.
        onBrandSelected(brand)
    }
}
