package app.product.ui

import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.VerticalAlignElement
import buttons.AppButton
import buttons.PrimaryButtonStyle
import buttons.SecondaryButtonStyle
import buttons.TertiaryButtonStyle
import components.RatingBar
import components.Widgets
import dimens.Dimensions
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function3
import labels.IconLabel
import latam.valnodor.R
import shop.model.Category
import shop.model.Installment
import spacing.Spacers
import texts.AppText
import theme.TextStyles
import unnamed.ComposeOutlines
import actions.CallbackLambda

/**
 * Composable body of the product footer, called with the caller's scope, the composer and the
 * change bitmask. Every a0 group is closed by p(false) and every e0 node by p(true), so adding or
 * removing a branch needs its matching close.
 */
public class ProductFooterContent(
    public val purchasable: Boolean,
    public val fillFraction: Float,
    public val showLoyaltyPoints: Boolean,
    public val loyaltyPoints: Int,
    public val pointsSuffix: String,
    public val productId: String,
    public val averageRating: Float,
    public val ratingCount: Float?,
    public val ratingState: Installment,
    public val showQuantitySelector: Boolean,
    public val showQuantityBadge: Boolean,
    public val maxQuantity: Int?,
    public val quantity: Int,
    public val onQuantityChange: Function1<*, *>,
    public val quantityEnabled: Boolean,
    public val buttonTextRes: Int,
    public val onAddToCart: Function0<*>,
    public val onNotifyMe: Function0<*>,
    public val notifyState: q2.d1_2,
    public val similarNavigation: Category,
    public val onSimilarClick: Function1<*, *>,
    public val seeSimilarEnabled: Boolean
) : Function3<r1.v_2, q2.q_2, Int, Unit> {
    public override fun invoke(footerScope: r1.v_2, composer: q2.q_2, changed: Int): Unit {
        val composerImpl = composer as q2.u_2
        // The body runs unless the composer reports it may skip. The second argument is false only
        // when changed masked with 0x11 equals 16. On skip, the else branch keeps the previous
        // output.
        if (composerImpl.R(changed and 1, (changed and 0x11) != 16)) {
            val modifier = d3.p_2.a
            // Outer full-width column
            val fullWidth = androidx.compose.foundation.layout.c_2.c(modifier, 1.0f)
            val topArrangement = r1.j_2.c
            val startAlignment = d3.c_2.m
            val columnPolicy = r1.t_2.a(topArrangement, startAlignment, composerImpl, 0)
            val columnHash = composerImpl.T.hashCode()
            val columnLocals = composerImpl.l()
            val columnModifier = d3.a_2.c(fullWidth, composerImpl)
            val nodeFactory = c4.k_2.b
            // Each layout node repeats this sequence. While inserting (S set), a new node is built
            // from nodeFactory; otherwise the existing node is reused. Measure policy, locals, key
            // hash and modifier are then applied in this order.
            composerImpl.e0()
            if (composerImpl.S) {
                composerImpl.k(nodeFactory)
            } else {
                composerImpl.o0()
            }
            val setMeasurePolicy = c4.k_2.f
            q2.c_2.p(columnPolicy, setMeasurePolicy, composerImpl)
            val setLocals = c4.k_2.e
            q2.c_2.p(columnLocals, setLocals, composerImpl)
            val setKeyHash = c4.k_2.g
            // The key hash is written only for a new node or when the stored value differs, so
            // unchanged nodes skip the update.
            if (composerImpl.S || composerImpl.O() != columnHash) {
                ComposeOutlines.updateCompositeKeyHash(columnHash, composerImpl, columnHash, setKeyHash)
            }
            val setModifier = c4.k_2.d
            q2.c_2.p(columnModifier, setModifier, composerImpl)

            // Row holding the points/rating column and the action column
            val startArrangement = r1.j_2.a
            val topAlignment = d3.c_2.j
            val rowPolicy = r1.w0_2.a(startArrangement, topAlignment, composerImpl, 0)
            val rowHash = composerImpl.T.hashCode()
            val rowLocals = composerImpl.l()
            val rowModifier = d3.a_2.c(modifier, composerImpl)
            composerImpl.e0()
            if (composerImpl.S) {
                composerImpl.k(nodeFactory)
            } else {
                composerImpl.o0()
            }
            q2.c_2.p(rowPolicy, setMeasurePolicy, composerImpl)
            q2.c_2.p(rowLocals, setLocals, composerImpl)
            if (composerImpl.S || composerImpl.O() != rowHash) {
                ComposeOutlines.updateCompositeKeyHash(rowHash, composerImpl, rowHash, setKeyHash)
            }
            q2.c_2.p(rowModifier, setModifier, composerImpl)

            // Points and rating column
            val fractionWidth = androidx.compose.foundation.layout.c_2.c(modifier, this.fillFraction)
            val infoPolicy = r1.t_2.a(topArrangement, startAlignment, composerImpl, 0)
            val infoHash = composerImpl.T.hashCode()
            val infoLocals = composerImpl.l()
            val infoModifier = d3.a_2.c(fractionWidth, composerImpl)
            composerImpl.e0()
            if (composerImpl.S) {
                composerImpl.k(nodeFactory)
            } else {
                composerImpl.o0()
            }
            q2.c_2.p(infoPolicy, setMeasurePolicy, composerImpl)
            q2.c_2.p(infoLocals, setLocals, composerImpl)
            if (composerImpl.S || composerImpl.O() != infoHash) {
                ComposeOutlines.updateCompositeKeyHash(infoHash, composerImpl, infoHash, setKeyHash)
            }
            q2.c_2.p(infoModifier, setModifier, composerImpl)
            // Sentinel for an empty slot. Remembered values are rebuilt when the slot still holds
            // it, which is the first composition.
            val empty = q2.p_2.a
            if (this.showLoyaltyPoints) {
                // Each branch opens its own group key, so the two branches never share slots. Both
                // are closed by the p(false) below.
                composerImpl.a0(1062906441)
                // With loyaltyPoints 150 and pointsSuffix "pts" this yields "+150 pts".
                val pointsText = "+" + this.loyaltyPoints + " " + this.pointsSuffix
                val labelColor = k3.s_2.c
                val id = this.productId
                val idChanged = composerImpl.f(id)
                var semantics = composerImpl.O()
                // The semantics object is rebuilt only when productId changes or nothing is stored
                // yet. Otherwise the remembered one is reused.
                if (idChanged || semantics === empty) {
                    semantics = ProductIdSemantics(id, 0)
                    composerImpl.l0(semantics)
                }
                val labelModifier = k4.n.a(modifier, semantics as Function1<*, *>)
                IconLabel.render(pointsText, labelModifier, TextStyles.small, false, R.drawable.ic_loyalty_points_white, 0, true, labelColor, composerImpl, 113443200, 88)
            } else {
                composerImpl.a0(1059436487)
            }
            composerImpl.p(false)
            Spacers.vertical(48, 1, null, composerImpl, true)
            RatingBar.render(this.averageRating, null, this.ratingCount, this.ratingState, false, null, composerImpl, 24576, 34)
            // Closes the points and rating column opened above.
            composerImpl.p(true)

            // Action column
            val actionsAligned = androidx.compose.foundation.layout.a_2.n(VerticalAlignElement(d3.c_2.k), Dimensions.footerStartPadding, 0.0f, 0.0f, 0.0f, 14)
            val actionsPolicy = r1.t_2.a(topArrangement, startAlignment, composerImpl, 0)
            val actionsHash = composerImpl.T.hashCode()
            val actionsLocals = composerImpl.l()
            val actionsModifier = d3.a_2.c(actionsAligned, composerImpl)
            composerImpl.e0()
            if (composerImpl.S) {
                composerImpl.k(nodeFactory)
            } else {
                composerImpl.o0()
            }
            q2.c_2.p(actionsPolicy, setMeasurePolicy, composerImpl)
            q2.c_2.p(actionsLocals, setLocals, composerImpl)
            if (composerImpl.S || composerImpl.O() != actionsHash) {
                ComposeOutlines.updateCompositeKeyHash(actionsHash, composerImpl, actionsHash, setKeyHash)
            }
            q2.c_2.p(actionsModifier, setModifier, composerImpl)
            val purchasable = this.purchasable
            val showQuantitySelector = this.showQuantitySelector
            val showQuantityBadge = this.showQuantityBadge
            val maxQuantity = this.maxQuantity
            val quantityEnabled = this.quantityEnabled
            val onNotifyMe = this.onNotifyMe
            val notifyState = this.notifyState
            val centerAlignment = d3.c_2.n
            // The quantity selector replaces the add-to-cart button and the unavailable text. Only
            // one of the two layouts is emitted.
            if (showQuantitySelector) {
                composerImpl.a0(-1301577011)
                val selectorPolicy = r1.t_2.a(topArrangement, centerAlignment, composerImpl, 48)
                val selectorHash = composerImpl.T.hashCode()
                val selectorLocals = composerImpl.l()
                val selectorModifier = d3.a_2.c(modifier, composerImpl)
                composerImpl.e0()
                if (composerImpl.S) {
                    composerImpl.k(nodeFactory)
                } else {
                    composerImpl.o0()
                }
                q2.c_2.p(selectorPolicy, setMeasurePolicy, composerImpl)
                q2.c_2.p(selectorLocals, setLocals, composerImpl)
                if (composerImpl.S || composerImpl.O() != selectorHash) {
                    ComposeOutlines.updateCompositeKeyHash(selectorHash, composerImpl, selectorHash, setKeyHash)
                }
                q2.c_2.p(selectorModifier, setModifier, composerImpl)
                // The max-quantity notice sits above the selector here and above the button in the
                // other branch. Both use the same spacer.
                if (showQuantityBadge) {
                    composerImpl.a0(1686404180)
                    MaxQuantityNotice.render(maxQuantity, 0, composerImpl)
                    Spacers.vertical(48, 1, null, composerImpl, true)
                } else {
                    composerImpl.a0(1681745407)
                }
                composerImpl.p(false)
                // Falls back to 10 when no maximum is known
                val limit: Int = maxQuantity ?: 10
                Widgets.quantitySelector(this.quantity, this.onQuantityChange, limit, quantityEnabled, null, composerImpl, 384)
                composerImpl.p(true)
                // Closes the selector column node and then the selector branch group.
                composerImpl.p(false)
            } else {
                composerImpl.a0(-1300787286)
                val buttonWidth = androidx.compose.foundation.layout.c_2.c(modifier, 1.0f)
                val endAlignment = d3.c_2.o
                val buttonColumnPolicy = r1.t_2.a(topArrangement, endAlignment, composerImpl, 48)
                val buttonColumnHash = composerImpl.T.hashCode()
                val buttonColumnLocals = composerImpl.l()
                val buttonColumnModifier = d3.a_2.c(buttonWidth, composerImpl)
                composerImpl.e0()
                if (composerImpl.S) {
                    composerImpl.k(nodeFactory)
                } else {
                    composerImpl.o0()
                }
                q2.c_2.p(buttonColumnPolicy, setMeasurePolicy, composerImpl)
                q2.c_2.p(buttonColumnLocals, setLocals, composerImpl)
                if (composerImpl.S || composerImpl.O() != buttonColumnHash) {
                    ComposeOutlines.updateCompositeKeyHash(buttonColumnHash, composerImpl, buttonColumnHash, setKeyHash)
                }
                q2.c_2.p(buttonColumnModifier, setModifier, composerImpl)
                val innerPolicy = r1.t_2.a(topArrangement, centerAlignment, composerImpl, 48)
                val innerHash = composerImpl.T.hashCode()
                val innerLocals = composerImpl.l()
                val innerModifier = d3.a_2.c(modifier, composerImpl)
                composerImpl.e0()
                if (composerImpl.S) {
                    composerImpl.k(nodeFactory)
                } else {
                    composerImpl.o0()
                }
                q2.c_2.p(innerPolicy, setMeasurePolicy, composerImpl)
                q2.c_2.p(innerLocals, setLocals, composerImpl)
                if (composerImpl.S || composerImpl.O() != innerHash) {
                    ComposeOutlines.updateCompositeKeyHash(innerHash, composerImpl, innerHash, setKeyHash)
                }
                q2.c_2.p(innerModifier, setModifier, composerImpl)
                // A purchasable product gets the add-to-cart button. Otherwise an unavailable
                // title and message are shown in its place.
                if (purchasable) {
                    composerImpl.a0(220266665)
                    if (showQuantityBadge) {
                        composerImpl.a0(220293821)
                        MaxQuantityNotice.render(maxQuantity, 0, composerImpl)
                        Spacers.vertical(48, 1, null, composerImpl, true)
                    } else {
                        composerImpl.a0(214740512)
                    }
                    composerImpl.p(false)
                    val stringResource: String = Widgets.stringResource(composerImpl, this.buttonTextRes)
                    // Fixed identifier attached to the button modifier. Keep it unchanged.
                    val buttonModifier = androidx.compose.ui.platform.a_2.a(modifier, "pdp_add_to_cart_button")
                    val onAddToCart = this.onAddToCart
                    // The click handler is rebuilt only when purchasable, onAddToCart or
                    // onNotifyMe changes. notifyState is captured at creation.
                    val clickChanged = composerImpl.g(purchasable) or composerImpl.f(onAddToCart) or composerImpl.f(onNotifyMe)
                    var onClick = composerImpl.O()
                    if (clickChanged || onClick === empty) {
                        onClick = AddToCartClick(0, onAddToCart, onNotifyMe, notifyState, purchasable)
                        composerImpl.l0(onClick)
                    }
                    // Enabled state follows purchasable. quantityEnabled is passed separately.
                    AppButton.render(stringResource, onClick as Function0<*>, buttonModifier, null, purchasable, PrimaryButtonStyle, false, false, false, quantityEnabled, R.drawable.ic_basket, false, null, false, false, 2, null, composerImpl, 1769856, 196662, 94600)
                    composerImpl.p(false)
                } else {
                    composerImpl.a0(221696974)
                    val unavailablePolicy = r1.t_2.a(topArrangement, endAlignment, composerImpl, 48)
                    val unavailableHash = composerImpl.T.hashCode()
                    val unavailableLocals = composerImpl.l()
                    val unavailableModifier = d3.a_2.c(modifier, composerImpl)
                    composerImpl.e0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.o0()
                    }
                    q2.c_2.p(unavailablePolicy, setMeasurePolicy, composerImpl)
                    q2.c_2.p(unavailableLocals, setLocals, composerImpl)
                    if (composerImpl.S || composerImpl.O() != unavailableHash) {
                        ComposeOutlines.updateCompositeKeyHash(unavailableHash, composerImpl, unavailableHash, setKeyHash)
                    }
                    q2.c_2.p(unavailableModifier, setModifier, composerImpl)
                    AppText.title(0, 2, null, Widgets.stringResource(composerImpl, R.string.product_footer_unavailable_title), composerImpl)
                    Spacers.vertical(48, 1, null, composerImpl, true)
                    AppText.body(Widgets.stringResource(composerImpl, R.string.product_footer_unavailable_message), null, null, y4.k_2(6), composerImpl, 0, 6)
                    composerImpl.p(true)
                    composerImpl.p(false)
                }
                // Closes the inner column, then the button column, then the else-branch group, in
                // that order.
                composerImpl.p(true)
                composerImpl.p(true)
                composerImpl.p(false)
            }
            // Closes the action column and then the row that holds both columns.
            composerImpl.p(true)
            composerImpl.p(true)
            // The see-similar and warn-me row is added below the row only for products that cannot
            // be bought.
            if (!purchasable) {
                composerImpl.a0(1018365277)
                Spacers.vertical(0, 3, null, composerImpl, false)
                // Row with the "see similar" and "warn me" buttons
                val alternativesPolicy = r1.w0_2.a(startArrangement, topAlignment, composerImpl, 0)
                val alternativesHash = composerImpl.T.hashCode()
                val alternativesLocals = composerImpl.l()
                val alternativesModifier = d3.a_2.c(modifier, composerImpl)
                composerImpl.e0()
                if (composerImpl.S) {
                    composerImpl.k(nodeFactory)
                } else {
                    composerImpl.o0()
                }
                q2.c_2.p(alternativesPolicy, setMeasurePolicy, composerImpl)
                q2.c_2.p(alternativesLocals, setLocals, composerImpl)
                if (composerImpl.S || composerImpl.O() != alternativesHash) {
                    ComposeOutlines.updateCompositeKeyHash(alternativesHash, composerImpl, alternativesHash, setKeyHash)
                }
                q2.c_2.p(alternativesModifier, setModifier, composerImpl)
                val seeSimilarText: String = Widgets.stringResource(composerImpl, R.string.product_footer_see_similar)
                // 0.5 is a constant above zero, so this check never throws.
                if (!(0.5f > 0.0)) {
                    s1.a_2.a("invalid weight; must be greater than zero")
                }
                // Both buttons use weight 0.5, so they split the row's remaining width equally
                // around the spacer.
                val similarWeight = LayoutWeightElement(if (0.5f > Float.MAX_VALUE) Float.MAX_VALUE else 0.5f, true)
                val similarNavigation = this.similarNavigation
                val onSimilarClick = this.onSimilarClick
                // The navigation callback is rebuilt only when similarNavigation or onSimilarClick
                // changes.
                val similarChanged = composerImpl.h(similarNavigation) or composerImpl.f(onSimilarClick)
                var onSimilar = composerImpl.O()
                if (similarChanged || onSimilar === empty) {
                    onSimilar = CallbackLambda(7, similarNavigation, onSimilarClick)
                    composerImpl.l0(onSimilar)
                }
                AppButton.render(seeSimilarText, onSimilar as Function0<*>, similarWeight, null, this.seeSimilarEnabled, SecondaryButtonStyle, true, false, false, false, null, false, null, false, false, 0, null, composerImpl, 1769472, 0, 130952)
                Spacers.horizontal(0, 3, null, composerImpl, false)
                val warnMeText: String = Widgets.stringResource(composerImpl, R.string.product_footer_warn_me_button)
                if (!(0.5f > 0.0)) {
                    s1.a_2.a("invalid weight; must be greater than zero")
                }
                val warnMeWeight = LayoutWeightElement(if (0.5f > Float.MAX_VALUE) Float.MAX_VALUE else 0.5f, true)
                val notifyChanged = composerImpl.f(onNotifyMe)
                var onWarnMe = composerImpl.O()
                // The warn-me handler is keyed on onNotifyMe alone and shares notifyState with the
                // add-to-cart handler.
                if (notifyChanged || onWarnMe === empty) {
                    onWarnMe = NotifyMeClick(onNotifyMe, notifyState, 0)
                    composerImpl.l0(onWarnMe)
                }
                AppButton.render(warnMeText, onWarnMe as Function0<*>, warnMeWeight, null, false, TertiaryButtonStyle, true, false, false, quantityEnabled, null, false, null, false, false, 0, null, composerImpl, 1769472, 0, 130456)
                composerImpl.p(true)
            } else {
                composerImpl.a0(1010664257)
            }
            // Closes the group for whichever branch of the purchasable check ran.
            composerImpl.p(false)
            // Closes the outer full-width column.
            composerImpl.p(true)
        } else {
            // Skipped composition keeps the footer as last emitted.
            composerImpl.U()
        }
    }
}
