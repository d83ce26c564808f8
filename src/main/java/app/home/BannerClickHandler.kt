/*
 * Handles a banner tap as a (Banner2, Int) function. It reports a select-content event, then the
 * shown callback with a banner type picked from kind and the tapped index, then navigates.
 */
package app.home

import app.scroll.BannerType
import app.analytics2.AnalyticsEvent
import shop.model.ComponentItem
import shop.model.Banner2
import shop.model.Redirect2

class BannerClickHandler(
    private val onBannerClick: (AnalyticsEvent) -> Unit,
    private val config: ComponentItem,
    private val onBannerShown: (Banner2, BannerType, Int) -> Unit,
    private val onProductClick: (Redirect2) -> Unit,
    private val kind: Int
) : (Banner2, Int) -> Unit {
    override fun invoke(banner: Banner2, index: Int) {
        // The event is named from the banner's image URL passed through lastPathSegment, not from
        // a label.
        val event = config.component.toSelectContentEvent(lastPathSegment(banner.imageUrl))
        onBannerClick(event)
        // kind 0 gives MAIN_BANNER and 1 gives HALF_BANNER. Any other value, including a negative
        // one, gives SMALL_BANNER; for example, kind 2 gives SMALL_BANNER.
        val bannerType = when (kind) {
            0 -> BannerType.MAIN_BANNER
            1 -> BannerType.HALF_BANNER
            else -> BannerType.SMALL_BANNER
        }
        onBannerShown(banner, bannerType, index)
        // Navigates only if the banner has a redirect; the click event and the shown callback have
        // already fired.
        banner.redirect?.let { onProductClick(it) }
    }
}
