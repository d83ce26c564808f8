/*
 * Runs drawing code chosen by kind, given a composer and changed bits. Every kind other than 5
 * passes flag, target and extra to a single drawing call, along with number ORed with 1 and run
 * through c_2.t. Kind 5 lays out an order summary column: a title, an optional loyalty hint, and
 * rows for subtotal, coupon, prepaid discount, shipping and redeemed points. After these come a
 * row with the total and an optional tax line. Each optional part opens a group with its own key
 * in both branches and closes it with p(false), so the group count is the same whichever branch
 * runs.
 */
package app.checkout.summary

import app.ui.actions.k_2
import cards.CardSection
import d3.p_2
import d3.s_2
import decor.Separator
import dimens.Spacing
import fields.FieldValue
import app.text.i0_2
import latam.valnodor.R
import listing.ListListener
import lists.ItemList
import loyalty.LoyaltyHint
import modifiers.ModifierTweaks
import shop.model.Basket
import orders.OrderHeader
import orders.OrderState
import pages.PageModel
import panels.OrderPanels
import pricing.PriceFormatter
import app.compose.c_2
import app.compose.q_2
import app.compose.u_2
import r1.t_2
import r1.w0_2
import rows.SummaryRow
import app.util6.j_2
import app.util6.n
import status.StatusRow
import theme.BodyStyles
import theme.Highlights
import theme.TextViews
import y2.b_2

/**
 * Composable content lambdas; [kind] selects which one runs. Kind 5 draws the order summary.
 */
class OrderSummaryContent(
    val flag: Boolean,
    val target: Any?,
    val extra: Any?,
    val number: Int,
    val kind: Int,
) : (Any?, Any?) -> Any? {

    /**
     * Kind 1 stores the text as extra and the modifier as target, the reverse of the parameter
     * order.
     */
    constructor(text: String, modifier: s_2, flag: Boolean, number: Int) : this(flag, modifier, text, number, 1)

    constructor(items: List<*>, flag: Boolean, listener: ListListener, number: Int) : this(flag, items, listener, number, 2)

    constructor(state: OrderState, action: () -> Any?, flag: Boolean, number: Int) : this(flag, state, action, number, 3)

    /**
     * Kind 6 has no branch of its own and runs the else arm, which draws the header.
     */
    constructor(header: OrderHeader, flag: Boolean, modifier: s_2, number: Int) : this(flag, modifier, header, number, 6)

    /**
     * In kind 5, number is the value shown by LoyaltyHint and is never ORed into changed bits.
     */
    constructor(flag: Boolean, number: Int, basket: Basket, shippingCost: Float?) : this(flag, basket, shippingCost, number, 5)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Any?, changed: Any?): Any? {
        when (kind) {
            0 -> {
                // Kinds 0 and 4 have no secondary constructor, so only the primary one builds
                // them. Since number is ORed with 1, a number of 0 passes 1 and 6 passes 7.
                CardSection.show(flag, target as s_2, extra as b_2, composer as q_2, c_2.t(1 or number))
                return Unit
            }
            1 -> {
                j_2.b(extra as String, target as s_2, flag, composer as q_2, c_2.t(1 or number))
                return Unit
            }
            2 -> {
                ItemList.render(target as List<*>, flag, extra as ListListener, composer as q_2, c_2.t(1 or number))
                return Unit
            }
            3 -> {
                StatusRow.render(target as OrderState, extra as () -> Any?, flag, composer as q_2, c_2.t(1 or number))
                return Unit
            }
            4 -> {
                OrderPanels.page(flag, target as PageModel, extra as FieldValue, composer as q_2, c_2.t(1 or number))
                return Unit
            }
            5 -> {
                val basket = target as Basket
                val shippingCost = extra as Float?
                val impl = composer as u_2
                val flags = changed as Int
                // Only the low two bits of changed decide this: 2 gives false, while 0, 1 or 3
                // give true. R also receives the 1 bit on its own.
                val notSkippable = (flags and 3) != 2
                if (impl.R(flags and 1, notSkippable)) {
                    val root = p_2.a
                    val columnModifier = androidx.compose.foundation.layout.a_2.l(
                        ModifierTweaks.adjust(root, false), 0.0f, Spacing.sectionPadding, 1
                    )
                    val columnPolicy = t_2.a(r1.j_2.c, d3.c_2.m, impl, 0)
                    // This node setup follows the same steps as the column in
                    // FilterChips.filterChips: create when inserting, otherwise reuse, then set
                    // policy and locals, apply the key hash only when inserting or when O()
                    // differs, and set the modifier.
                    val keyHash = impl.T.hashCode()
                    val locals = impl.l()
                    val materialized = d3.a_2.c(columnModifier, impl)
                    val factory = k_2.b
                    impl.e0()
                    if (impl.S) {
                        impl.k(factory)
                    } else {
                        impl.o0()
                    }
                    val policySetter = k_2.f
                    c_2.p(columnPolicy, policySetter, impl)
                    val localsSetter = k_2.e
                    c_2.p(locals, localsSetter, impl)
                    val keyHashSetter = k_2.g
                    if (impl.S || impl.O() != keyHash) {
                        unnamed.c_2.y(keyHash, impl, keyHash, keyHashSetter)
                    }
                    val modifierSetter = k_2.d
                    c_2.p(materialized, modifierSetter, impl)
                    TextViews.title(0, 6, null, n.B(impl, R.string.order_confirmation_screen_details), null, impl)
                    Separator.draw(0, 3, null, impl, false)

                    // The hint and its extra separator need both flag and a positive number.
                    // Otherwise the else arm opens an empty group so the p(false) below still
                    // closes one.
                    if (flag && number > 0) {
                        impl.a0(-1196398919)
                        LoyaltyHint.show(number, 0, null, impl)
                        Separator.draw(0, 3, null, impl, false)
                    } else {
                        impl.a0(-1198772899)
                    }
                    impl.p(false)

                    SummaryRow.show(
                        n.B(impl, R.string.order_description_subtotal),
                        PriceFormatter.format(null, 6, basket.subtotal),
                        null, null, null, null, false, impl, 0, 124
                    )

                    // Only a negative coupon amount is shown.
                    var coupon: Float? = basket.couponDiscount
                    // The negated test also drops NaN. For example, -2.5 is shown, while 0 or 3.0
                    // are not.
                    if (coupon == null || !(coupon < 0.0f)) {
                        coupon = null
                    }
                    val discountStyle = Highlights.accent
                    if (coupon == null) {
                        impl.a0(-1196060369)
                    } else {
                        impl.a0(-1196060368)
                        SummaryRow.show(
                            n.B(impl, R.string.order_description_coupon_discount),
                            PriceFormatter.format(null, 6, coupon),
                            null, null, discountStyle, null, false, impl, 24576, 108
                        )
                    }
                    impl.p(false)

                    val prepaid = basket.prepaidDiscount()
                    var prepaidShown: Float? = prepaid
                    // A positive prepaid discount is shown negated, so 4.0 is formatted from -4.0.
                    // Zero, negative or NaN values drop the row.
                    if (!(prepaid > 0.0f)) {
                        prepaidShown = null
                    }
                    if (prepaidShown == null) {
                        impl.a0(-1195706845)
                    } else {
                        impl.a0(-1195706844)
                        SummaryRow.show(
                            n.B(impl, R.string.order_description_prepaid_discount),
                            PriceFormatter.format(null, 6, -prepaidShown),
                            null, null, discountStyle, null, false, impl, 24576, 108
                        )
                    }
                    impl.p(false)

                    // A non-null shipping cost always gets a row, even 0. The free-shipping text
                    // is passed to the formatter, and a cost of exactly 0 uses the accent style of
                    // the discounts.
                    if (shippingCost == null) {
                        impl.a0(-1195365194)
                    } else {
                        impl.a0(-1195365193)
                        val cost: Float = shippingCost
                        SummaryRow.show(
                            n.B(impl, R.string.order_description_shipping),
                            PriceFormatter.format(n.B(impl, R.string.shipping_methods_free), 4, cost),
                            null, null, if (cost != 0.0f) BodyStyles.regular else discountStyle,
                            null, false, impl, 0, 108
                        )
                    }
                    impl.p(false)

                    // The redeemed-points row depends on flag alone, unlike the hint, which also
                    // needs a positive number. The true arm opens two groups and closes one
                    // inside, so both arms leave a single group for the p(false) below.
                    if (flag) {
                        impl.a0(-1194943686)
                        impl.a0(-1194787477)
                        // Missing points count as 0 and are shown as the plain text 0. A positive
                        // count goes to i0_2.i with the "- " prefix.
                        val redeemedPoints = basket.redeemedPoints ?: 0
                        SummaryRow.show(
                            n.B(impl, R.string.order_description_redeemed_loyalty_points),
                            if (redeemedPoints > 0) i0_2.i(redeemedPoints, "- ") else redeemedPoints.toString(),
                            null, null, null, null, false, impl, 0, 124
                        )
                        impl.p(false)
                    } else {
                        impl.a0(-1198772899)
                    }
                    impl.p(false)

                    Separator.draw(0, 3, null, impl, false)

                    // The total sits in a second node, a full-width row nested inside the column,
                    // which p(true) closes after its two texts.
                    val rowModifier = androidx.compose.foundation.layout.c_2.c(root, 1.0f)
                    val rowPolicy = w0_2.a(r1.j_2.g, d3.c_2.j, impl, 6)
                    val rowKeyHash = impl.T.hashCode()
                    val rowLocals = impl.l()
                    val rowMaterialized = d3.a_2.c(rowModifier, impl)
                    impl.e0()
                    if (impl.S) {
                        impl.k(factory)
                    } else {
                        impl.o0()
                    }
                    c_2.p(rowPolicy, policySetter, impl)
                    c_2.p(rowLocals, localsSetter, impl)
                    if (impl.S || impl.O() != rowKeyHash) {
                        unnamed.c_2.y(rowKeyHash, impl, rowKeyHash, keyHashSetter)
                    }
                    c_2.p(rowMaterialized, modifierSetter, impl)
                    TextViews.text(
                        n.B(impl, R.string.order_description_total),
                        null, false, null, null, null, 0, false, impl, 0, 510
                    )
                    TextViews.text(
                        PriceFormatter.format(null, 6, basket.total()),
                        null, true, null, null, null, 0, false, impl, 384, 506
                    )
                    impl.p(true)

                    // Tax appears only when positive, as a line below the total row but still
                    // inside the column that the final p(true) closes.
                    var tax: Float? = basket.tax
                    if (tax == null || !(tax > 0.0f)) {
                        tax = null
                    }
                    if (tax == null) {
                        impl.a0(-1194068402)
                    } else {
                        impl.a0(-1194068401)
                        TextViews.text(
                            n.A(R.string.order_description_tax, arrayOf<Any?>(PriceFormatter.format(null, 6, tax)), impl),
                            null, false, null, null, null, 0, false, impl, 0, 510
                        )
                    }
                    impl.p(false)
                    impl.p(true)
                } else {
                    // When R returns false, the whole summary body is bypassed through U().
                    impl.U()
                }
                return Unit
            }
            else -> {
                OrderPanels.header(extra as OrderHeader, flag, target as s_2, composer as q_2, c_2.t(1 or number))
                return Unit
            }
        }
    }
}
