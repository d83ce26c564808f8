/*
 * Emits the product footer straight through the Compose runtime. It builds an outer full-width
 * column holding a row, which splits into a points-and-rating column and an action column. For
 * non-purchasable products it adds a second row with see-similar and warn-me buttons.
 * ProductFooterContent carries every value and callback as a field, and invoke runs once per
 * composition with the caller's ColumnScope. Each layout node follows the same steps: capture a
 * measure policy, start a reusable node, create or reuse it, set policy, locals, key hash and
 * modifier, and later close it with endNode.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)

package app.product.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import app.account.columnMeasurePolicy
import app.address.shouldExecute
import app.product.effects.rowMeasurePolicy
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.VerticalAlignElement
import buttons.AppButton
import buttons.PrimaryButtonStyle
import buttons.SecondaryButtonStyle
import buttons.TertiaryButtonStyle
import components.RatingBar
import components.Widgets
import dimens.Dimensions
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
 * Holds the footer's inputs. purchasable chooses between the add-to-cart button and the
 * unavailable text plus alternatives row. showQuantitySelector replaces the button column content
 * with a quantity selector. Callbacks are typed with star projections and are passed on to the
 * widgets and click holders.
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
    public val ratingState: Installment?,
    public val showQuantitySelector: Boolean,
    public val showQuantityBadge: Boolean,
    public val maxQuantity: Int?,
    public val quantity: Int,
    public val onQuantityChange: Function1<*, *>,
    public val quantityEnabled: Boolean,
    public val buttonTextRes: Int,
    public val onAddToCart: Function0<*>,
    public val onNotifyMe: Function0<*>,
    public val notifyState: MutableState<Boolean>,
    public val similarNavigation: Category?,
    public val onSimilarClick: Function1<*, *>,
    public val seeSimilarEnabled: Boolean
) : Function3<ColumnScope, Composer, Int, Unit> {
    /**
     * The changed bits come from the caller. The body either emits the whole node tree or skips it
     * as one group.
     */
    public override fun invoke(footerScope: ColumnScope, composer: Composer, changed: Int): Unit {
        val composerImpl = composer
        // When shouldExecute returns false, the else branch calls skipToGroupEnd, so the output
        // from the previous composition is kept.
        if (composerImpl.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
            val modifier = Modifier
            // Outer full-width column
            val fullWidth = modifier.fillMaxWidth(1.0f)
            val topArrangement = Arrangement.Top
            val startAlignment = Alignment.Start
            val columnPolicy = columnMeasurePolicy(topArrangement, startAlignment, composerImpl, 0)
            // The key hash, current locals and materialized modifier are all captured before the
            // node is started. The Updater calls below then write them into the node in a fixed
            // order.
            val columnHash = composerImpl.compoundKeyHash.hashCode()
            val columnLocals = composerImpl.currentCompositionLocalMap
            val columnModifier = composerImpl.materialize(fullWidth)
            val nodeFactory = ComposeUiNode.Constructor
            composerImpl.startReusableNode()
            // On first composition inserting is true, and a new node is built from
            // ComposeUiNode.Constructor. On recomposition the existing node is reused in place.
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory)
            } else {
                composerImpl.useNode()
            }
            val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
            Updater<ComposeUiNode>(composerImpl).set(columnPolicy, setMeasurePolicy)
            val setLocals = ComposeUiNode.SetResolvedCompositionLocals
            Updater<ComposeUiNode>(composerImpl).set(columnLocals, setLocals)
            val setKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The key hash is written only on insert or when the remembered value differs from it,
            // so an unchanged node skips this update.
            if (composerImpl.inserting || composerImpl.rememberedValue() != columnHash) {
                ComposeOutlines.updateCompositeKeyHash(columnHash, composerImpl, columnHash, setKeyHash)
            }
            val setModifier = ComposeUiNode.SetModifier
            Updater<ComposeUiNode>(composerImpl).set(columnModifier, setModifier)

            // Row holding the points/rating column and the action column
            val startArrangement = Arrangement.Start
            val topAlignment = Alignment.Top
            val rowPolicy = rowMeasurePolicy(startArrangement, topAlignment, composerImpl, 0)
            val rowHash = composerImpl.compoundKeyHash.hashCode()
            val rowLocals = composerImpl.currentCompositionLocalMap
            val rowModifier = composerImpl.materialize(modifier)
            // The same start, create-or-reuse and four-setter sequence repeats for every node
            // below. Each one must be matched by an endNode in reverse order of opening.
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory)
            } else {
                composerImpl.useNode()
            }
            Updater<ComposeUiNode>(composerImpl).set(rowPolicy, setMeasurePolicy)
            Updater<ComposeUiNode>(composerImpl).set(rowLocals, setLocals)
            if (composerImpl.inserting || composerImpl.rememberedValue() != rowHash) {
                ComposeOutlines.updateCompositeKeyHash(rowHash, composerImpl, rowHash, setKeyHash)
            }
            Updater<ComposeUiNode>(composerImpl).set(rowModifier, setModifier)

            // Points and rating column
            val fractionWidth = modifier.fillMaxWidth(this.fillFraction)
            val infoPolicy = columnMeasurePolicy(topArrangement, startAlignment, composerImpl, 0)
            val infoHash = composerImpl.compoundKeyHash.hashCode()
            val infoLocals = composerImpl.currentCompositionLocalMap
            val infoModifier = composerImpl.materialize(fractionWidth)
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory)
            } else {
                composerImpl.useNode()
            }
            Updater<ComposeUiNode>(composerImpl).set(infoPolicy, setMeasurePolicy)
            Updater<ComposeUiNode>(composerImpl).set(infoLocals, setLocals)
            if (composerImpl.inserting || composerImpl.rememberedValue() != infoHash) {
                ComposeOutlines.updateCompositeKeyHash(infoHash, composerImpl, infoHash, setKeyHash)
            }
            Updater<ComposeUiNode>(composerImpl).set(infoModifier, setModifier)
            // Composer.Empty marks a slot where nothing has been remembered yet. Each remembered
            // click or semantics block below compares against it.
            val empty = Composer.Empty
            // Each branch opens a replace group with its own key, so toggling showLoyaltyPoints
            // swaps the content. The empty else group keeps the shared endReplaceGroup below
            // balanced.
            if (this.showLoyaltyPoints) {
                composerImpl.startReplaceGroup(1062906441)
                // For loyaltyPoints 120 and pointsSuffix "pts", the label reads "+120 pts".
                val pointsText = "+" + this.loyaltyPoints + " " + this.pointsSuffix
                val labelColor = Color.White
                val id = this.productId
                // The semantics block is rebuilt only when productId changes or the slot is still
                // empty. Otherwise the instance stored in the slot table is reused.
                val idChanged = composerImpl.changed(id)
                var semantics = composerImpl.rememberedValue()
                if (idChanged || semantics === empty) {
                    semantics = ProductIdSemantics(id, 0)
                    composerImpl.updateRememberedValue(semantics)
                }
                // rememberedValue returns an untyped value, so it is cast to a semantics lambda
                // before being handed to Modifier.semantics.
                val labelModifier = modifier.semantics(properties = semantics as SemanticsPropertyReceiver.() -> Unit)
                IconLabel.render(pointsText, labelModifier, TextStyles.small, false, R.drawable.ic_loyalty_points_white, 0, true, labelColor, composerImpl, 113443200, 88)
            } else {
                composerImpl.startReplaceGroup(1059436487)
            }
            composerImpl.endReplaceGroup()
            Spacers.vertical(48, 1, null, composerImpl, true)
            // The rating bar is emitted whatever showLoyaltyPoints is, after the spacer.
            RatingBar.render(this.averageRating, null, this.ratingCount, this.ratingState, false, null, composerImpl, 24576, 34)
            // Closes the points-and-rating column. The row opened earlier stays open so the action
            // column becomes its second child.
            composerImpl.endNode()

            // Action column
            val actionsAligned = VerticalAlignElement(Alignment.CenterVertically).padding(start = Dimensions.footerStartPadding)
            val actionsPolicy = columnMeasurePolicy(topArrangement, startAlignment, composerImpl, 0)
            val actionsHash = composerImpl.compoundKeyHash.hashCode()
            val actionsLocals = composerImpl.currentCompositionLocalMap
            val actionsModifier = composerImpl.materialize(actionsAligned)
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory)
            } else {
                composerImpl.useNode()
            }
            Updater<ComposeUiNode>(composerImpl).set(actionsPolicy, setMeasurePolicy)
            Updater<ComposeUiNode>(composerImpl).set(actionsLocals, setLocals)
            if (composerImpl.inserting || composerImpl.rememberedValue() != actionsHash) {
                ComposeOutlines.updateCompositeKeyHash(actionsHash, composerImpl, actionsHash, setKeyHash)
            }
            Updater<ComposeUiNode>(composerImpl).set(actionsModifier, setModifier)
            // Fields are copied into locals here. The purchasable local is also read after the
            // action column closes, to decide whether the alternatives row is emitted.
            val purchasable = this.purchasable
            val showQuantitySelector = this.showQuantitySelector
            val showQuantityBadge = this.showQuantityBadge
            val maxQuantity = this.maxQuantity
            val quantityEnabled = this.quantityEnabled
            val onNotifyMe = this.onNotifyMe
            val notifyState = this.notifyState
            val centerAlignment = Alignment.CenterHorizontally
            // The quantity selector and the button column exclude each other. Each branch opens
            // its own replace group and nodes, and closes all of them before leaving the branch.
            if (showQuantitySelector) {
                composerImpl.startReplaceGroup(-1301577011)
                val selectorPolicy = columnMeasurePolicy(topArrangement, centerAlignment, composerImpl, 48)
                val selectorHash = composerImpl.compoundKeyHash.hashCode()
                val selectorLocals = composerImpl.currentCompositionLocalMap
                val selectorModifier = composerImpl.materialize(modifier)
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(nodeFactory)
                } else {
                    composerImpl.useNode()
                }
                Updater<ComposeUiNode>(composerImpl).set(selectorPolicy, setMeasurePolicy)
                Updater<ComposeUiNode>(composerImpl).set(selectorLocals, setLocals)
                if (composerImpl.inserting || composerImpl.rememberedValue() != selectorHash) {
                    ComposeOutlines.updateCompositeKeyHash(selectorHash, composerImpl, selectorHash, setKeyHash)
                }
                Updater<ComposeUiNode>(composerImpl).set(selectorModifier, setModifier)
                // The max-quantity notice appears only when showQuantityBadge is set. It receives
                // maxQuantity as is, including null.
                if (showQuantityBadge) {
                    composerImpl.startReplaceGroup(1686404180)
                    MaxQuantityNotice.render(maxQuantity, 0, composerImpl)
                    Spacers.vertical(48, 1, null, composerImpl, true)
                } else {
                    composerImpl.startReplaceGroup(1681745407)
                }
                composerImpl.endReplaceGroup()
                // Falls back to 10 when no maximum is known
                val limit: Int = maxQuantity ?: 10
                // With maxQuantity 5 the selector's limit is 5. The current quantity and
                // onQuantityChange are passed through unchanged.
                Widgets.quantitySelector(this.quantity, this.onQuantityChange, limit, quantityEnabled, null, composerImpl, 384)
                composerImpl.endNode()
                composerImpl.endReplaceGroup()
            } else {
                composerImpl.startReplaceGroup(-1300787286)
                // The button column fills the width and aligns its child to the end. Inside it, an
                // inner column centres either the button or the unavailable text.
                val buttonWidth = modifier.fillMaxWidth(1.0f)
                val endAlignment = Alignment.End
                val buttonColumnPolicy = columnMeasurePolicy(topArrangement, endAlignment, composerImpl, 48)
                val buttonColumnHash = composerImpl.compoundKeyHash.hashCode()
                val buttonColumnLocals = composerImpl.currentCompositionLocalMap
                val buttonColumnModifier = composerImpl.materialize(buttonWidth)
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(nodeFactory)
                } else {
                    composerImpl.useNode()
                }
                Updater<ComposeUiNode>(composerImpl).set(buttonColumnPolicy, setMeasurePolicy)
                Updater<ComposeUiNode>(composerImpl).set(buttonColumnLocals, setLocals)
                if (composerImpl.inserting || composerImpl.rememberedValue() != buttonColumnHash) {
                    ComposeOutlines.updateCompositeKeyHash(buttonColumnHash, composerImpl, buttonColumnHash, setKeyHash)
                }
                Updater<ComposeUiNode>(composerImpl).set(buttonColumnModifier, setModifier)
                val innerPolicy = columnMeasurePolicy(topArrangement, centerAlignment, composerImpl, 48)
                val innerHash = composerImpl.compoundKeyHash.hashCode()
                val innerLocals = composerImpl.currentCompositionLocalMap
                val innerModifier = composerImpl.materialize(modifier)
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(nodeFactory)
                } else {
                    composerImpl.useNode()
                }
                Updater<ComposeUiNode>(composerImpl).set(innerPolicy, setMeasurePolicy)
                Updater<ComposeUiNode>(composerImpl).set(innerLocals, setLocals)
                if (composerImpl.inserting || composerImpl.rememberedValue() != innerHash) {
                    ComposeOutlines.updateCompositeKeyHash(innerHash, composerImpl, innerHash, setKeyHash)
                }
                Updater<ComposeUiNode>(composerImpl).set(innerModifier, setModifier)
                // Within the button column, purchasable picks between the add-to-cart button and
                // the unavailable message.
                if (purchasable) {
                    composerImpl.startReplaceGroup(220266665)
                    if (showQuantityBadge) {
                        composerImpl.startReplaceGroup(220293821)
                        MaxQuantityNotice.render(maxQuantity, 0, composerImpl)
                        Spacers.vertical(48, 1, null, composerImpl, true)
                    } else {
                        composerImpl.startReplaceGroup(214740512)
                    }
                    composerImpl.endReplaceGroup()
                    val stringResource: String = Widgets.stringResource(composerImpl, this.buttonTextRes)
                    // UI tests can locate the add-to-cart button by this tag.
                    val buttonModifier = modifier.testTag("pdp_add_to_cart_button")
                    val onAddToCart = this.onAddToCart
                    // Boolean or does not short-circuit, so all three changed calls run on every
                    // pass. Compose's changed records its argument in the slot table, and skipping
                    // one would misalign the slots read after it.
                    val clickChanged = composerImpl.changed(purchasable) or composerImpl.changed(onAddToCart) or composerImpl.changed(onNotifyMe)
                    var onClick = composerImpl.rememberedValue()
                    if (clickChanged || onClick === empty) {
                        // The click holder is rebuilt whenever purchasable, onAddToCart or
                        // onNotifyMe changes, and it receives notifyState as well.
                        onClick = AddToCartClick(0, onAddToCart, onNotifyMe, notifyState, purchasable)
                        composerImpl.updateRememberedValue(onClick)
                    }
                    AppButton.render(stringResource, onClick as Function0<*>, buttonModifier, null, purchasable, PrimaryButtonStyle, false, false, false, quantityEnabled, R.drawable.ic_basket, false, null, false, false, 2, null, composerImpl, 1769856, 196662, 94600)
                    composerImpl.endReplaceGroup()
                } else {
                    // In the unavailable branch, an end-aligned column shows a title, a spacer and
                    // an end-aligned message from string resources.
                    composerImpl.startReplaceGroup(221696974)
                    val unavailablePolicy = columnMeasurePolicy(topArrangement, endAlignment, composerImpl, 48)
                    val unavailableHash = composerImpl.compoundKeyHash.hashCode()
                    val unavailableLocals = composerImpl.currentCompositionLocalMap
                    val unavailableModifier = composerImpl.materialize(modifier)
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory)
                    } else {
                        composerImpl.useNode()
                    }
                    Updater<ComposeUiNode>(composerImpl).set(unavailablePolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composerImpl).set(unavailableLocals, setLocals)
                    if (composerImpl.inserting || composerImpl.rememberedValue() != unavailableHash) {
                        ComposeOutlines.updateCompositeKeyHash(unavailableHash, composerImpl, unavailableHash, setKeyHash)
                    }
                    Updater<ComposeUiNode>(composerImpl).set(unavailableModifier, setModifier)
                    AppText.title(0, 2, null, Widgets.stringResource(composerImpl, R.string.product_footer_unavailable_title), composerImpl)
                    Spacers.vertical(48, 1, null, composerImpl, true)
                    AppText.body(Widgets.stringResource(composerImpl, R.string.product_footer_unavailable_message), null, null, TextAlign.End, composerImpl, 0, 6)
                    composerImpl.endNode()
                    composerImpl.endReplaceGroup()
                }
                // These two endNode calls close the inner centred column and then the full-width
                // button column, the reverse of their opening order.
                composerImpl.endNode()
                composerImpl.endNode()
                composerImpl.endReplaceGroup()
            }
            // Closes the action column and then the row, so the alternatives row below becomes a
            // sibling within the outer column.
            composerImpl.endNode()
            composerImpl.endNode()
            // The alternatives row depends on purchasable alone, so it also appears below the
            // quantity selector when the product is not purchasable.
            if (!purchasable) {
                composerImpl.startReplaceGroup(1018365277)
                Spacers.vertical(0, 3, null, composerImpl, false)
                // Row with the "see similar" and "warn me" buttons
                val alternativesPolicy = rowMeasurePolicy(startArrangement, topAlignment, composerImpl, 0)
                val alternativesHash = composerImpl.compoundKeyHash.hashCode()
                val alternativesLocals = composerImpl.currentCompositionLocalMap
                val alternativesModifier = composerImpl.materialize(modifier)
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(nodeFactory)
                } else {
                    composerImpl.useNode()
                }
                Updater<ComposeUiNode>(composerImpl).set(alternativesPolicy, setMeasurePolicy)
                Updater<ComposeUiNode>(composerImpl).set(alternativesLocals, setLocals)
                if (composerImpl.inserting || composerImpl.rememberedValue() != alternativesHash) {
                    ComposeOutlines.updateCompositeKeyHash(alternativesHash, composerImpl, alternativesHash, setKeyHash)
                }
                Updater<ComposeUiNode>(composerImpl).set(alternativesModifier, setModifier)
                val seeSimilarText: String = Widgets.stringResource(composerImpl, R.string.product_footer_see_similar)
                // The constant weight 0.5 passes this positive check and stays below
                // Float.MAX_VALUE. Both buttons therefore get weight 0.5 with fill enabled and
                // share the row's remaining width equally around the spacer.
                if (!(0.5f > 0.0)) {
                    throw IllegalArgumentException("invalid weight; must be greater than zero")
                }
                val similarWeight = LayoutWeightElement(if (0.5f > Float.MAX_VALUE) Float.MAX_VALUE else 0.5f, true)
                val similarNavigation = this.similarNavigation
                val onSimilarClick = this.onSimilarClick
                // The see-similar click holder is remembered against similarNavigation and
                // onSimilarClick, and rebuilt when either changes.
                val similarChanged = composerImpl.changed(similarNavigation) or composerImpl.changed(onSimilarClick)
                var onSimilar = composerImpl.rememberedValue()
                if (similarChanged || onSimilar === empty) {
                    onSimilar = CallbackLambda(7, similarNavigation, onSimilarClick)
                    composerImpl.updateRememberedValue(onSimilar)
                }
                AppButton.render(seeSimilarText, onSimilar as Function0<*>, similarWeight, null, this.seeSimilarEnabled, SecondaryButtonStyle, true, false, false, false, null, false, null, false, false, 0, null, composerImpl, 1769472, 0, 130952)
                Spacers.horizontal(0, 3, null, composerImpl, false)
                val warnMeText: String = Widgets.stringResource(composerImpl, R.string.product_footer_warn_me_button)
                if (!(0.5f > 0.0)) {
                    throw IllegalArgumentException("invalid weight; must be greater than zero")
                }
                val warnMeWeight = LayoutWeightElement(if (0.5f > Float.MAX_VALUE) Float.MAX_VALUE else 0.5f, true)
                // The warn-me click holder is keyed on onNotifyMe only, and it wraps that callback
                // together with notifyState.
                val notifyChanged = composerImpl.changed(onNotifyMe)
                var onWarnMe = composerImpl.rememberedValue()
                if (notifyChanged || onWarnMe === empty) {
                    onWarnMe = NotifyMeClick(onNotifyMe, notifyState, 0)
                    composerImpl.updateRememberedValue(onWarnMe)
                }
                AppButton.render(warnMeText, onWarnMe as Function0<*>, warnMeWeight, null, false, TertiaryButtonStyle, true, false, false, quantityEnabled, null, false, null, false, false, 0, null, composerImpl, 1769472, 0, 130456)
                // Closes the alternatives row. The replace group opened for it ends right after,
                // shared with the empty else group.
                composerImpl.endNode()
            } else {
                composerImpl.startReplaceGroup(1010664257)
            }
            composerImpl.endReplaceGroup()
            // Closes the outer full-width column, the first node this call opened, leaving the
            // node stack as it was on entry.
            composerImpl.endNode()
        } else {
            composerImpl.skipToGroupEnd()
        }
    }
}
