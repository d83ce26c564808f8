/*
 * Handles a category tap from the menu. It tracks a select-content event. When promotion
 * parameters exist for the category at its position, it saves them and tracks a promotion event.
 * Finally it reports the click to the view model.
 */
package app.feed2

import app.analytics2.AnalyticsEvent
import app.analytics2.AnalyticsEvent2
import app.analytics2.SelectContentEventParams
import app.scroll.BannerType
import shop.model.Category

internal class CategoryClickHandler(
    private val viewModel: ShoppingCategoryViewModel,
) : (Category, Int) -> Unit {
    override fun invoke(
        category: Category,
        position: Int,
    ) =
        with(receiver = viewModel) {
            analyticsService.track(
                event = AnalyticsEvent(
                    event = AnalyticsEvent2.SELECT_CONTENT,
                    params = SelectContentEventParams(
                        contentType = "product_category",
                        itemId = category.name,
                        null,
                    ),
                ),
            )
            // When promotionParams returns null, the save and the promotion event are skipped, and
            // only the click is forwarded.
            promotionParams(
                item = category,
                bannerType = BannerType.MENU_BUTTON,
                index = position,
            )
                ?.also {
                    promotionClickRepository.savePromotion(it)
                    analyticsService.track(event = promotionEvent(params = it))
                }

            onCategoryClick(category = category)
        }
}
