/*
 * Dispatches banner callbacks through one function reference whose tag picks the receiver type and
 * the action. Tags 0 and 1 use a ProductBannerViewModel, tags 3 and 4 a LandingViewModel, and tag
 * 5 and any other tag a LandingPageViewModel. Each of these builds parameters from the banner, its
 * type and an optional page, and sends nothing when the parameters are null. Tags 0, 4 and 5
 * record a promotion click and send O's event, while 1, 3 and the else branch only send Y's event.
 * Tag 2 instead works on a receiver view and returns the result of i0_2.a.a.
 */
package app.product.ui

import android.view.View
import app.scroll.BannerType
import kotlin.jvm.internal.FunctionReferenceImpl
import landing.LandingPageViewModel
import app.home.LandingViewModel
import model.Banner

/**
 * Function reference used for banner callbacks; [tag] selects the bound receiver and the handler.
 */
class BannerActionFunction(
    arity: Int,
    boundReceiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    @JvmField val tag: Int
) : FunctionReferenceImpl(arity, boundReceiver, owner, name, signature, flags), Function3<Any?, Any?, Any?, Any?> {

    /**
     * The casts in each branch fix the expected argument order: banner, banner type, then a
     * nullable page.
     */
    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        when (tag) {
            0 -> {
                val banner = o as Banner
                val bannerType = o1 as BannerType
                val page = o2 as Int?
                val viewModel = this.receiver as ProductBannerViewModel
                // When V returns null, neither track nor send runs. Otherwise the click is tracked
                // before the O event is sent.
                val params = com.bumptech.glide.c_2.V(banner, bannerType, page, true)
                if (params != null) {
                    viewModel.promotionClickRepository.track(params)
                    viewModel.analyticsService.send(com.bumptech.glide.c_2.O(params))
                }
                return Unit
            }
            1 -> {
                val banner = o as Banner
                val bannerType = o1 as BannerType
                val page = o2 as Int?
                val viewModel = this.receiver as ProductBannerViewModel
                val params = com.bumptech.glide.c_2.V(banner, bannerType, page, true)
                if (params != null) {
                    viewModel.analyticsService.send(com.bumptech.glide.c_2.Y(params))
                }
                return Unit
            }
            2 -> {
                // Tag 2 requires a null first argument and throws ClassCastException for anything
                // else, before any other argument is read.
                if (o != null) {
                    throw ClassCastException()
                }
                val size = (o1 as j3.e_2).a
                @Suppress("UNCHECKED_CAST")
                val function = o2 as Function1<Any?, Unit>
                val view: View = this.receiver as d4.w_2
                // Density and font scale both come from the receiver view's current resources, so
                // the z4.d_2 value follows that view's configuration.
                val resources = view.context.resources
                val density = resources.displayMetrics.density
                val fontScale = resources.configuration.fontScale
                val viewDensity = z4.d_2(density, fontScale)
                val builder = g3.b_2(viewDensity, size, function)
                // Only this branch returns something other than Unit.
                return d4.i0_2.a.a(view, null, builder)
            }
            3 -> {
                val banner = o as Banner
                val bannerType = o1 as BannerType
                val page = o2 as Int?
                val viewModel = this.receiver as LandingViewModel
                val params = com.bumptech.glide.c_2.V(banner, bannerType, page, true)
                if (params != null) {
                    viewModel.analyticsService.send(com.bumptech.glide.c_2.Y(params))
                }
                return Unit
            }
            4 -> {
                val banner = o as Banner
                val bannerType = o1 as BannerType
                val page = o2 as Int?
                val viewModel = this.receiver as LandingViewModel
                val params = com.bumptech.glide.c_2.V(banner, bannerType, page, true)
                if (params != null) {
                    viewModel.promotionClickRepository.track(params)
                    viewModel.analyticsService.send(com.bumptech.glide.c_2.O(params))
                }
                return Unit
            }
            5 -> {
                val banner = o as Banner
                val bannerType = o1 as BannerType
                val page = o2 as Int?
                val viewModel = this.receiver as LandingPageViewModel
                // The landing page tags call X with 4 instead of V with true. A null result again
                // skips both tracking and sending.
                val params = com.bumptech.glide.c_2.X(banner, bannerType, page, 4)
                if (params != null) {
                    viewModel.promotionClickRepository.track(params)
                    viewModel.analyticsService.send(com.bumptech.glide.c_2.O(params))
                }
                return Unit
            }
            else -> {
                val banner = o as Banner
                val bannerType = o1 as BannerType
                val page = o2 as Int?
                val viewModel = this.receiver as LandingPageViewModel
                val params = com.bumptech.glide.c_2.X(banner, bannerType, page, 4)
                if (params != null) {
                    viewModel.analyticsService.send(com.bumptech.glide.c_2.Y(params))
                }
                return Unit
            }
        }
    }
}
