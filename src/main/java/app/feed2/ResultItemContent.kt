/*
 * Draws a scrolling row of banner cards from the list it. Kinds 1 and 3 call
 * Carousels.horizontalCarousel with it.size pages and pass a fresh ResultItemContent of kind 2 or
 * 4, wrapped by g_2.d, as the page body. The page kinds look up a banner by CarouselItem.index.
 * They keep a SelectAction only for banners with a link, always keep a RemoveAction, and give both
 * to BannerCards.bannerCard. Every kind returns Unit and calls composer.U when R returns false.
 */
package app.feed2

import app.ui.banner.BannerCards
import app.ui.carousel.CarouselItem
import app.ui.pager.Carousels
import app.ui.spacing.Spacers
import app.compose.p_2
import app.compose.u_2
import shop.model.Banner2
import y2.g_2

/**
 * Composable bodies of the banner carousel rows. Kinds 1 and 3 are list items that draw the
 * carousel (kind 3 also draws the bottom spacer); kinds 0, 2 and 4 draw a single carousel page.
 */
class ResultItemContent(
    val it: List<Banner2>,
    val onSelect: (Banner2) -> Unit,
    val onRemove: (Banner2, Int) -> Unit,
    val kind: Int,
) : (Any?, Any?, Any?) -> Any? {

    /**
     * p1 is read only by the page kinds; p2 and p3 are cast to u_2 and Int in every kind, so other
     * argument types throw ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
                val item = p1 as CarouselItem
                val composer = p2 as u_2
                var flags = p3 as Int
                // When bits 2 and 4 of p3 are both clear, one of them is set from
                // composer.f(item): 4 when it returns true, 2 otherwise.
                if ((flags and 6) == 0) {
                    flags = flags or if (composer.f(item)) 4 else 2
                }
                // Worked value: p3 = 16 with f false gives flags 18, and 18 and 0x13 is 18, so
                // shouldRender is false; with f true flags is 20, 20 and 0x13 is 16, so it is
                // true.
                val shouldRender = (flags and 0x13) != 18
                if (composer.R(flags and 1, shouldRender)) {
                    // item.index must lie in 0 until it.size or the lookup throws
                    // IndexOutOfBoundsException.
                    val banner = it[item.index]
                    val link = banner.link
                    val empty = p_2.a
                    // A banner with no link leaves onLinkClick null, so bannerCard gets no select
                    // callback.
                    val onLinkClick: Function0<*>?
                    if (link != null) {
                        composer.a0(-1236000521)
                        val changed = composer.f(onSelect) or composer.h(banner)
                        var remembered = composer.O()
                        // A new SelectAction of kind 0 replaces the value from composer.O when
                        // f(onSelect) or h(banner) is true or O returns the p_2.a value; the new
                        // one is handed to l0.
                        if (changed || remembered === empty) {
                            remembered = SelectAction(onSelect, banner, 0)
                            composer.l0(remembered)
                        }
                        onLinkClick = remembered as Function0<*>
                        composer.p(false)
                    } else {
                        composer.a0(-1235966546)
                        composer.p(false)
                        onLinkClick = null
                    }
                    // Besides f(onRemove) and h(banner), the remove action is rebuilt when flags
                    // and 0xe equals 4: flags 20 gives 4 and rebuilds, flags 18 gives 2 and does
                    // not.
                    val changed = composer.f(onRemove) or composer.h(banner) or ((flags and 0xe) == 4)
                    var remembered = composer.O()
                    if (changed || remembered === empty) {
                        remembered = RemoveAction(onRemove, banner, item, 0)
                        composer.l0(remembered)
                    }
                    BannerCards.bannerCard(banner, onLinkClick, remembered as Function0<*>, null, composer, 0)
                } else {
                    composer.U()
                }
                return Unit
            }
            1 -> {
                val composer = p2 as u_2
                val flags = p3 as Int
                // flags and 0x11 equals 16 only when bit 16 is set and bit 1 is clear: 16 gives
                // false, while 17 and 0 give true.
                val shouldRender = (flags and 0x11) != 16
                if (composer.R(flags and 1, shouldRender)) {
                    // The fifth argument is true only when it holds two or more banners; the pages
                    // share it, onSelect and onRemove.
                    Carousels.horizontalCarousel(
                        it.size, null, 0, 0.0f, it.size > 1, false,
                        g_2.d(-1619615157, ResultItemContent(it, onSelect, onRemove, 2), composer),
                        composer, 1769472, 14
                    )
                } else {
                    composer.U()
                }
                return Unit
            }
            // Same steps as kind 0, but with its own a0 constants and kind 1 passed to
            // SelectAction and RemoveAction.
            2 -> {
                val item = p1 as CarouselItem
                val composer = p2 as u_2
                var flags = p3 as Int
                if ((flags and 6) == 0) {
                    flags = flags or if (composer.f(item)) 4 else 2
                }
                val shouldRender = (flags and 0x13) != 18
                if (composer.R(flags and 1, shouldRender)) {
                    val banner = it[item.index]
                    val link = banner.link
                    val empty = p_2.a
                    val onLinkClick: Function0<*>?
                    if (link != null) {
                        composer.a0(-292267671)
                        val changed = composer.f(onSelect) or composer.h(banner)
                        var remembered = composer.O()
                        if (changed || remembered === empty) {
                            remembered = SelectAction(onSelect, banner, 1)
                            composer.l0(remembered)
                        }
                        onLinkClick = remembered as Function0<*>
                        composer.p(false)
                    } else {
                        composer.a0(-292062638)
                        composer.p(false)
                        onLinkClick = null
                    }
                    val changed = composer.f(onRemove) or composer.h(banner) or ((flags and 0xe) == 4)
                    var remembered = composer.O()
                    if (changed || remembered === empty) {
                        remembered = RemoveAction(onRemove, banner, item, 1)
                        composer.l0(remembered)
                    }
                    BannerCards.bannerCard(banner, onLinkClick, remembered as Function0<*>, null, composer, 0)
                } else {
                    composer.U()
                }
                return Unit
            }
            // Same as kind 1, except that the carousel pages use kind 4.
            3 -> {
                val composer = p2 as u_2
                val flags = p3 as Int
                val shouldRender = (flags and 0x11) != 16
                if (composer.R(flags and 1, shouldRender)) {
                    Carousels.horizontalCarousel(
                        it.size, null, 0, 0.0f, it.size > 1, false,
                        g_2.d(1017851526, ResultItemContent(it, onSelect, onRemove, 4), composer),
                        composer, 1769472, 14
                    )
                    // Only kind 3 calls bottomSpacer, and it does so after the carousel, so the
                    // spacer is emitted after it.
                    Spacers.bottomSpacer(48, 1, null, composer, true)
                } else {
                    composer.U()
                }
                return Unit
            }
            else -> {
                // Reached for kind 4 and any kind outside 0 to 3; same steps as kind 0, with kind
                // 4 given to both actions.
                val item = p1 as CarouselItem
                val composer = p2 as u_2
                var flags = p3 as Int
                if ((flags and 6) == 0) {
                    flags = flags or if (composer.f(item)) 4 else 2
                }
                val shouldRender = (flags and 0x13) != 18
                if (composer.R(flags and 1, shouldRender)) {
                    val banner = it[item.index]
                    val link = banner.link
                    val empty = p_2.a
                    val onLinkClick: Function0<*>?
                    if (link != null) {
                        composer.a0(345919424)
                        val changed = composer.f(onSelect) or composer.h(banner)
                        var remembered = composer.O()
                        if (changed || remembered === empty) {
                            remembered = SelectAction(onSelect, banner, 4)
                            composer.l0(remembered)
                        }
                        onLinkClick = remembered as Function0<*>
                        composer.p(false)
                    } else {
                        composer.a0(345953399)
                        composer.p(false)
                        onLinkClick = null
                    }
                    val changed = composer.f(onRemove) or composer.h(banner) or ((flags and 0xe) == 4)
                    var remembered = composer.O()
                    if (changed || remembered === empty) {
                        remembered = RemoveAction(onRemove, banner, item, 4)
                        composer.l0(remembered)
                    }
                    BannerCards.bannerCard(banner, onLinkClick, remembered as Function0<*>, null, composer, 0)
                } else {
                    composer.U()
                }
                return Unit
            }
        }
    }
}
