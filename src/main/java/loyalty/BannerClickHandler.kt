/*
 * Handles a banner tap for the loyalty screen: a banner without a redirect is ignored entirely,
 * and any other is forwarded to onBannerSelected. Saving the promotion and tracking an analytics
 * event happen only when c_2.V returns non-null params. When they happen, they run before the
 * callback.
 */
package loyalty

import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics
import shop.model.Banner2 as Banner
import latam.valnodor.modules.loyalty.LoyaltyScreenViewModel
import app.scroll.BannerType

class BannerClickHandler(
    val viewModel: LoyaltyScreenViewModel,
    val onBannerSelected: Function1<Any?, *>,
) : FunctionReferenceImpl(
    1,
    Intrinsics.Kotlin::class.java,
    "handleBannerClick",
    "LoyaltyScreen\$handleBannerClick(Llatam/valnodor/modules/loyalty/LoyaltyScreenViewModel;Lkotlin/jvm/functions/Function1;Llatam/valnodor/domain/model/Banner;)V",
    0,
), Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        val banner = p1 as Banner
        if (banner.redirect == null) return Unit

        val params = com.bumptech.glide.c_2.V(banner, BannerType.TOP_BANNER, null, false)
        if (params != null) {
            viewModel.promotionClickRepository.savePromotion(params)
            viewModel.analyticsService.track(com.bumptech.glide.c_2.O(params))
        }
        val redirect = banner.redirect
        onBannerSelected.invoke(redirect)
        return Unit
    }
}
