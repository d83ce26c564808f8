/*
 * Composes one of three UI blocks, chosen by tag: a bundle variant selector (tag 0), a loyalty
 * member section (tag 1), or a clickable carousel card (tag 2 and any other value). Each public
 * constructor fixes the tag and stores its typed arguments in primary and secondary, and invoke
 * casts them back in the matching branch. Every branch composes only when R returns true,
 * otherwise calls U, and returns Unit. Click callbacks are rebuilt only when a change is reported
 * or O yields the p_2.a sentinel.
 */
package app.product.ui

import callbacks.IndexedCallback
import cards.CardContent
import carousel.CarouselPage
import landing.CardClickAction
import loyalty.LoyaltyComposables
import model.CardItem
import model.CardSection
import shop.model.ProductBundle
import model.ProductBundleVariant

/**
 * Accordion and carousel content; [tag] selects which content is composed.
 */
class AccordionContent private constructor(
    @JvmField val tag: Int,
    @JvmField val index: Int,
    @JvmField val items: List<*>,
    @JvmField val primary: Any?,
    @JvmField val secondary: Any?
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Builds a tag 1 instance, with sections stored as primary and title as secondary.
     */
    constructor(index: Int, items: List<*>, sections: List<*>, title: String) :
        this(1, index, items, sections, title)

    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        val tag = this.tag
        val empty: q2.f1_2 = q2.p_2.a
        val items = this.items
        val index = this.index
        val secondary = this.secondary
        val primary = this.primary
        when (tag) {
            0 -> {
                val bundle = primary as ProductBundle
                val onSelect = secondary as Function2<*, *, *>
                o as r1.v_2
                val composer = o1 as q2.q_2
                val changed = o2 as Int
                // Example: changed 17 gives 17 and 0x11 = 17, which is not 16, so shouldCompose is
                // true. Changed 16 gives false. forceBit is 1 exactly when changed is odd.
                val shouldCompose = (changed and 0x11) != 16
                val forceBit = changed and 1
                val composerImpl = composer as q2.u_2
                if (composerImpl.R(forceBit, shouldCompose)) {
                    val variants = bundle.variants
                    // Because of getOrNull, an index past the end of items gives no selection
                    // instead of throwing. For example, index 3 with two entries gives null.
                    val selected = items.getOrNull(index) as ProductBundleVariant?
                    val invalid = composerImpl.f(onSelect) or composerImpl.d(index)
                    var onVariantSelect = composerImpl.O()
                    // Using or rather than || makes both f(onSelect) and d(index) run every time.
                    // The value from O is reused unless either reports true or O returned the
                    // sentinel. In that case a new IndexedCallback bound to index is built and
                    // passed to l0.
                    if (invalid || onVariantSelect === empty) {
                        onVariantSelect = IndexedCallback(onSelect, index, 1)
                        composerImpl.l0(onVariantSelect)
                    }
                    ProductSections.BundleSelector(variants, selected, onVariantSelect as Function1<*, *>, null, composerImpl, 0)
                } else {
                    composerImpl.U()
                }
                return Unit
            }
            1 -> {
                val sections = primary as List<*>
                val title = secondary as String
                o as r1.z0_2
                val composer = o1 as q2.q_2
                val changed = o2 as Int
                val shouldCompose = (changed and 0x11) != 16
                val forceBit = changed and 1
                val composerImpl = composer as q2.u_2
                if (composerImpl.R(forceBit, shouldCompose)) {
                    val heading = sa.n.A(
                        latam.valnodor.R.string.basket_loyalty_member_section_title,
                        arrayOf<Any?>(index), composerImpl
                    )
                    // The two a0 calls here are closed by the two p(false) calls after the builder
                    // work. Any early exit added between them would leave them unbalanced.
                    composerImpl.a0(-164167053)
                    val builder = n4.e_2()
                    composerImpl.a0(-164166218)
                    // styleIndex from e is handed to d in the finally block, so d runs with it
                    // even if B or a throws.
                    val styleIndex = builder.e(
                        n4.f0_2(
                            0L, 0L, null, null, null, null, null, 0L, null, null, null, 0L,
                            y4.l_2.c, null, 61439
                        )
                    )
                    try {
                        builder.a(
                            sa.n.B(
                                composerImpl,
                                latam.valnodor.R.string.basket_loyalty_member_section_member_description_link
                            )
                        )
                    } finally {
                        builder.d(styleIndex)
                    }
                    composerImpl.p(false)
                    val description = builder.f()
                    composerImpl.p(false)
                    LoyaltyComposables.MemberSection(
                        latam.valnodor.R.drawable.ic_loyalty_points_black, heading, description,
                        this.items, sections, title, null, false, composerImpl, 6, 192
                    )
                } else {
                    composerImpl.U()
                }
                return Unit
            }
            else -> {
                // Tag 2 and any unexpected tag land here. primary holds the card click callback
                // and secondary the CardSection, as stored by the items/onCardClick/section/index
                // constructor.
                val onCardClick = primary as Function1<*, *>
                val section = secondary as CardSection
                val page = o as CarouselPage
                val composer = o1 as q2.q_2
                var changed = o2 as Int
                // When neither bit of 6 is set, 4 or 2 is added depending on f(page). Example:
                // changed 0 with f false gives 2, then 2 and 0x13 = 2, not 18, so the card is
                // composed. Changed 18 stays 18 and gives false.
                if ((changed and 6) == 0) {
                    changed = changed or (if ((composer as q2.u_2).f(page)) 4 else 2)
                }
                val shouldCompose = (changed and 0x13) != 18
                val forceBit = changed and 1
                val composerImpl = composer as q2.u_2
                if (composerImpl.R(forceBit, shouldCompose)) {
                    // page.index, not the constructor index, picks the card. A page index outside
                    // items throws IndexOutOfBoundsException.
                    val item = items[page.index] as CardItem
                    val invalid = composerImpl.f(onCardClick) or composerImpl.f(item)
                    var onClick = composerImpl.O()
                    if (invalid || onClick === empty) {
                        onClick = CardClickAction(onCardClick, item, 1)
                        composerImpl.l0(onClick)
                    }
                    // CardContent receives the section and the constructor index, while onClick is
                    // passed as the Function0 first argument.
                    g8.i_2.a(
                        onClick as Function0<*>, null, null, null, false,
                        y2.g_2.d(-607073870, CardContent(item, section, index), composerImpl),
                        composerImpl, 196608, 30
                    )
                } else {
                    composerImpl.U()
                }
                return Unit
            }
        }
    }

    /**
     * Builds a tag 2 instance, with onCardClick stored as primary and section as secondary.
     */
    constructor(items: List<*>, onCardClick: Function1<*, *>, section: CardSection, index: Int) :
        this(2, index, items, onCardClick, section)

    /**
     * Builds a tag 0 instance, with bundle stored as primary and onSelect as secondary.
     */
    constructor(bundle: ProductBundle, items: List<*>, index: Int, onSelect: Function2<*, *, *>) :
        this(0, index, items, bundle, onSelect)
}
