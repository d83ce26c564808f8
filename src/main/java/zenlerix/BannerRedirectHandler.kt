/*
 * Handles a banner click. A banner without a redirect is ignored. Otherwise a non-null result of
 * c_2.V is saved to the promotion click repository and tracked through c_2.O, and then onRedirect
 * receives the redirect.
 */
package zenlerix

import app.scroll.BannerType
import com.bumptech.glide.c_2
import shop.model.Banner2
import shop.model.Redirect2

class BannerRedirectHandler(
    private val viewModel: ZenlerixScreenViewModel,
    private val onRedirect: (Redirect2?) -> Unit,
) : (Banner2) -> Unit {
    override fun invoke(banner: Banner2) {
        if (banner.redirect != null) {
            val promotion = c_2.V(banner, BannerType.TOP_BANNER, null, false)
            if (promotion != null) {
                viewModel.promotionClickRepository.savePromotion(promotion)
                viewModel.analyticsService.track(c_2.O(promotion))
            }
            onRedirect(banner.redirect)
        }
    }
}
