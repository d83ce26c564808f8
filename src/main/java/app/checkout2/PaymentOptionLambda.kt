/*
 * Renders one of two composable bodies, chosen by a tag that each constructor fixes. Tag 0 draws a
 * payment option: a full-width column holding a row with an optional icon and a label, then a
 * details column, then a PayPal-only footer. Tag 1 passes onClick, unavailable and visible to
 * com.bumptech.glide.f_2.a, adds a spacer, then hosts the caller's content in a row. Every node
 * follows the same steps: e0, then k(nodeFactory) or o0 depending on S, then measure policy,
 * locals, key hash and modifier. Each e0 is later matched by a p(true) in reverse nesting order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.checkout2

import app.ui.MultiLambda
import androidx.compose.foundation.layout.LayoutWeightElement
import app.account.FooterSlotLambda
import i1.h0_2
import java.util.Locale
import latam.valnodor.R
import mp.Spacers
import shop.model.PaymentMethod
import shop.model.PaymentOption
import r1.w0_2
import r1.z0_2
import app.actions.TextComponents
import app.util6.AppUtils
import app.order.compose.PaymentMethodLabels

/**
 * Composable content lambdas: tag 0 renders a selectable payment option,
 * tag 1 renders a cell with an action button followed by the given row content.
 */
class PaymentOptionLambda : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Picks the branch in invoke. It is 0 when built from a PaymentOption and 1 when built from
     * row content; no other value is ever assigned.
     */
    @JvmField
    val tag: Int

    /**
     * In tag 0, its negation goes into xd.c_2.w for the outer column, and when true the
     * unavailable caption replaces the animated details. In tag 1 it is forwarded to f_2.a.
     */
    @JvmField
    val unavailable: Boolean
    /**
     * Never called here directly. Tag 0 hands it to FooterSlotLambda, only for PayPal options, and
     * tag 1 hands it to f_2.a.
     */
    @JvmField
    val onClick: Function0<Unit>
    /**
     * In tag 0 it is the first argument of both animation calls, so the details block and the
     * PayPal footer follow the same flag.
     */
    @JvmField
    val visible: Boolean
    /**
     * Goes to FooterSlotLambda in tag 0 and is the last argument of the horizontal spacer in tag
     * 1.
     */
    @JvmField
    val enabled: Boolean
    /**
     * Holds a PaymentOption for tag 0 or a Function3 for tag 1. invoke casts it according to tag,
     * so a mismatched pairing would throw ClassCastException.
     */
    @JvmField
    val content: Any

    /**
     * Builds the tag 1 form, where content is the caller's row body, invoked later inside the
     * hosted row.
     */
    constructor(unavailable: Boolean, onClick: Function0<Unit>, visible: Boolean, enabled: Boolean, content: Function3<Any?, Any?, Any?, Any?>) {
        tag = 1
        this.unavailable = unavailable
        this.onClick = onClick
        this.visible = visible
        this.enabled = enabled
        this.content = content
    }

    /**
     * Builds the tag 0 form, storing the option in content.
     */
    constructor(unavailable: Boolean, option: PaymentOption, visible: Boolean, onClick: Function0<Unit>, enabled: Boolean) {
        tag = 0
        this.unavailable = unavailable
        this.content = option
        this.visible = visible
        this.onClick = onClick
        this.enabled = enabled
    }

    /**
     * The return value is always Unit. scope is only read in tag 1, where it is cast to z0_2.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        when (tag) {
            0 -> {
                val option = content as PaymentOption
                val flags = changed as Int
                // shouldCompose is false only when bit 0 is clear and bit 4 is set. For example,
                // flags 16 gives 16 and 0x11 = 16, so false; flags 17 gives 17, so true.
                val shouldCompose = (flags and 0x11) != 16
                val skipBit = flags and 1
                val composerImpl = composer as q2.u_2
                if (composerImpl.R(skipBit, shouldCompose)) {
                    val modifier = d3.p_2.a
                    val fillModifier = androidx.compose.foundation.layout.c_2.c(va.i_2.s(modifier, false), 1.0f)
                    val columnModifier = xd.c_2.w(fillModifier, !unavailable)
                    val columnArrangement = r1.j_2.c
                    val startAlignment = d3.c_2.m
                    val columnMeasurePolicy = r1.t_2.a(columnArrangement, startAlignment, composerImpl, 0)
                    // The column, row and details nodes each take their own key hash from T, just
                    // before their own e0 call.
                    val columnKeyHash = composerImpl.T.hashCode()
                    val columnLocals = composerImpl.l()
                    val columnMaterialized = d3.a_2.c(columnModifier, composerImpl)
                    val nodeFactory = c4.k_2.b
                    // Outer column node
                    composerImpl.e0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.o0()
                    }
                    val setMeasurePolicy = c4.k_2.f
                    q2.c_2.p(columnMeasurePolicy, setMeasurePolicy, composerImpl)
                    val setLocals = c4.k_2.e
                    q2.c_2.p(columnLocals, setLocals, composerImpl)
                    val setKeyHash = c4.k_2.g
                    // The key hash is only rewritten when S is true or when O() differs from the
                    // freshly computed hash.
                    if (composerImpl.S || composerImpl.O() != columnKeyHash) {
                        unnamed.ComposeOutlines.updateCompositeKeyHash(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
                    }
                    val setModifier = c4.k_2.d
                    q2.c_2.p(columnMaterialized, setModifier, composerImpl)
                    Spacers.verticalSpacer(0, 3, null, composerImpl, false)
                    val method = option.type
                    // Null when the method has no icon. In that case the row skips the icon and
                    // its spacer, and the details column gets no start offset.
                    val icon = PaymentMethodsSection.getPaymentMethodIcon(method)
                    val centerVertically = d3.c_2.k
                    val rowMeasurePolicy = w0_2.a(r1.j_2.a, centerVertically, composerImpl, 48)
                    val rowKeyHash = composerImpl.T.hashCode()
                    val rowLocals = composerImpl.l()
                    val rowMaterialized = d3.a_2.c(modifier, composerImpl)
                    // Icon and label row node
                    composerImpl.e0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.o0()
                    }
                    q2.c_2.p(rowMeasurePolicy, setMeasurePolicy, composerImpl)
                    q2.c_2.p(rowLocals, setLocals, composerImpl)
                    if (composerImpl.S || composerImpl.O() != rowKeyHash) {
                        unnamed.ComposeOutlines.updateCompositeKeyHash(rowKeyHash, composerImpl, rowKeyHash, setKeyHash)
                    }
                    q2.c_2.p(rowMaterialized, setModifier, composerImpl)
                    // Both branches open a0 with a distinct key and close with p(false), so the
                    // nesting stays balanced whichever branch runs.
                    if (icon == null) {
                        composerImpl.a0(-1444176186)
                        composerImpl.p(false)
                    } else {
                        composerImpl.a0(-1444176185)
                        u3.c_2.a(icon.toInt(), null, k3.s_2.g, false, false, null, null, null, composerImpl, 384, 250)
                        Spacers.horizontalSpacer(0, 3, null, composerImpl, false)
                        composerImpl.p(false)
                    }
                    // Only PIX uses plain Text with an upper-cased label. Every other method uses
                    // SubtitleText with the label as returned.
                    if (method == PaymentMethod.PIX) {
                        composerImpl.a0(-1443995021)
                        // Locale.ROOT keeps the upper-casing the same on every device locale, so a
                        // Turkish locale, for example, cannot change how i is mapped.
                        val label = AppUtils.getStringResource(composerImpl, PaymentMethodLabels.paymentMethodLabelRes(method)).uppercase(Locale.ROOT)
                        if (!(1.0f > 0.0)) {
                            s1.a_2.a("invalid weight; must be greater than zero")
                        }
                        TextComponents.Text(
                            label,
                            LayoutWeightElement(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else 1.0f, true),
                            false, null, null, null, 0, false, composerImpl, 0, 508
                        )
                        composerImpl.p(false)
                    } else {
                        composerImpl.a0(-1443788468)
                        val label = AppUtils.getStringResource(composerImpl, PaymentMethodLabels.paymentMethodLabelRes(method))
                        val weight = 1.0f
                        if (!(1.0f > 0.0)) {
                            s1.a_2.a("invalid weight; must be greater than zero")
                        }
                        TextComponents.SubtitleText(
                            0, 0, 12,
                            LayoutWeightElement(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else weight, true),
                            label, null, composerImpl
                        )
                        composerImpl.p(false)
                    }
                    // Matches the row's e0, so the details column that follows is a sibling of the
                    // row inside the outer column.
                    composerImpl.p(true)
                    // The first float is PaymentMethodsSection.iconSpacing when an icon is shown
                    // and 0 otherwise, so details line up with the label text.
                    val detailsModifier = androidx.compose.foundation.layout.a_2.n(
                        modifier, if (icon != null) PaymentMethodsSection.iconSpacing else 0f, 0.0f, 0.0f, 0.0f, 14
                    )
                    val detailsMeasurePolicy = r1.t_2.a(columnArrangement, startAlignment, composerImpl, 0)
                    val detailsKeyHash = composerImpl.T.hashCode()
                    val detailsLocals = composerImpl.l()
                    val detailsMaterialized = d3.a_2.c(detailsModifier, composerImpl)
                    // Details column node, indented past the icon when one is shown
                    composerImpl.e0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.o0()
                    }
                    q2.c_2.p(detailsMeasurePolicy, setMeasurePolicy, composerImpl)
                    q2.c_2.p(detailsLocals, setLocals, composerImpl)
                    if (composerImpl.S || composerImpl.O() != detailsKeyHash) {
                        unnamed.ComposeOutlines.updateCompositeKeyHash(detailsKeyHash, composerImpl, detailsKeyHash, setKeyHash)
                    }
                    q2.c_2.p(detailsMaterialized, setModifier, composerImpl)
                    val visible = this.visible
                    // An unavailable option shows only the caption, and MultiLambda(option, 17) is
                    // not composed for it at all.
                    if (unavailable) {
                        composerImpl.a0(266804729)
                        Spacers.verticalSpacer(48, 1, null, composerImpl, true)
                        TextComponents.CaptionText(
                            AppUtils.getStringResource(composerImpl, R.string.osc_payment_option_unavailable), null,
                            0, false, null, null, composerImpl, 0, 126
                        )
                        composerImpl.p(false)
                    } else {
                        composerImpl.a0(266964596)
                        androidx.compose.animation.b_2.b(
                            visible, null, h0_2.a(), h0_2.d(), null,
                            y2.g_2.d(191946672, MultiLambda(option, 17), composerImpl), composerImpl, 1600518
                        )
                        composerImpl.p(false)
                    }
                    // Matches the details column's e0. The PayPal footer below therefore sits in
                    // the outer column, not inside the details.
                    composerImpl.p(true)
                    // Both branches open a group with a0, but the single p(false) after the
                    // if/else closes whichever one was opened.
                    if (method == PaymentMethod.PAYPAL) {
                        composerImpl.a0(883310797)
                        androidx.compose.animation.b_2.b(
                            visible, null, h0_2.a(), h0_2.d(), null,
                            y2.g_2.d(143244977, FooterSlotLambda(onClick, enabled, 2), composerImpl), composerImpl, 1600518
                        )
                    } else {
                        composerImpl.a0(871204708)
                    }
                    composerImpl.p(false)
                    Spacers.verticalSpacer(0, 3, null, composerImpl, false)
                    // Matches the outer column's e0 and ends the tag 0 output.
                    composerImpl.p(true)
                } else {
                    composerImpl.U()
                }
                return Unit
            }

            else -> {
                val rowContent = this.content as Function3<Any?, Any?, Any?, Any?>
                val rowScope = scope as z0_2
                var flags = changed as Int
                // When bits 1 and 2 are both clear, they are filled in as 4 or 2, depending on
                // what composerImpl.f(rowScope) returns.
                if ((flags and 6) == 0) {
                    flags = flags or (if ((composer as q2.u_2).f(rowScope)) 4 else 2)
                }
                // Bits 0, 1 and 4 decide here. For example, flags 18 gives 0x12 and 0x13 = 18, so
                // false; flags 20 gives 16, so true.
                val shouldCompose = (flags and 0x13) != 18
                val skipBit = flags and 1
                val composerImpl = composer as q2.u_2
                if (composerImpl.R(skipBit, shouldCompose)) {
                    com.bumptech.glide.f_2.a(0, null, onClick, composerImpl, unavailable, visible)
                    Spacers.horizontalSpacer(0, 1, null, composerImpl, enabled)
                    // The row's modifier comes from rowScope.a applied to d3.p_2.a with 1.0f, not
                    // from the plain modifier used in tag 0.
                    val weightedModifier = rowScope.a(d3.p_2.a, 1.0f)
                    val rowMeasurePolicy = w0_2.a(r1.j_2.a, d3.c_2.j, composerImpl, 0)
                    val rowKeyHash = composerImpl.T.hashCode()
                    val rowLocals = composerImpl.l()
                    val rowMaterialized = d3.a_2.c(weightedModifier, composerImpl)
                    val nodeFactory = c4.k_2.b
                    // Row node hosting the caller's content
                    composerImpl.e0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.o0()
                    }
                    q2.c_2.p(rowMeasurePolicy, c4.k_2.f, composerImpl)
                    q2.c_2.p(rowLocals, c4.k_2.e, composerImpl)
                    val setKeyHash = c4.k_2.g
                    if (composerImpl.S || composerImpl.O() != rowKeyHash) {
                        unnamed.ComposeOutlines.updateCompositeKeyHash(rowKeyHash, composerImpl, rowKeyHash, setKeyHash)
                    }
                    q2.c_2.p(rowMaterialized, c4.k_2.d, composerImpl)
                    // The caller's content runs with the scope z0_2.a and a changed value of 6,
                    // after the row node's properties have been set.
                    rowContent.invoke(z0_2.a, composerImpl, 6)
                    composerImpl.p(true)
                } else {
                    composerImpl.U()
                }
                return Unit
            }
        }
    }
}
