/*
 * Wraps one of several screen fragments as a single invokable composable. Each constructor stores
 * its arguments in five shared untyped fields plus an arity code, and invoke casts them back
 * according to that code. Most branches forward to a composable elsewhere, passing
 * ComposeRuntime.changedFlags(1) rather than the incoming flags. Arity 2 and the fallback branch
 * build their layout inline: they start a node, create or reuse it, push the policy, locals, key
 * hash and modifier, emit children, then close the group. Field names do not match their role in
 * every branch, so follow each branch's casts.
 */
package app.product.ui

import latam.valnodor.R
import app.checkout2.PaymentComposables
import app.common.ComposeHelpers
import app.common.ContentWrapper
import app.composable.ComposableContent
import app.composable.ComposableLambdas
import app.controls.ControlColors
import app.decoration.ModifierDecorations
import app.dialogs.DialogComposables
import app.font.FontWeights
import app.format.NumberFormats
import app.graphics.TintFilter
import app.layout.Arrangements
import app.layout.ColumnPolicies
import app.layout.RowPolicies
import app.modifier.Alignments
import app.modifier.EmptyModifier
import app.modifier.ModifierMaterializer
import app.modifier.UiModifier
import timeline.TimePeriod
import app.progress.ProgressBars
import app.res.StringResources
import app.runtime.ComposeContext
import app.runtime.ComposeContextImpl
import app.runtime.ComposeRuntime
import app.spacing.Spacers
import app.storehours.ui.ComposableCallSites
import app.text.StyledTextBuilder
import app.text.TextStyleSpan
import app.transition.Transitions
import app.util.UiHelpers
import app.ui.actions.ComposeNodeSetters
import app.actions.TextComponents
import app.ui.theme.ColorTokens
import app.util5.UiUtils
import shop.model.LoyaltyLevel
import shop.model.LoyaltyScore
import shop.model.OrderPaymentMethod
import shop.model.ProductBundleVariant
import shop.model.Store

/**
 * Composable content blocks of the product and loyalty screens, selected by [arity].
 */
class ProductScreenContent2 private constructor(
    val arity: Int,
    val content: Any?,
    val isBusy: Boolean,
    val isFormValid: Boolean,
    val callback: Any?,
    val modifier: Any?,
) : Function2<ComposeContext, Int, Unit> {

    /**
     * Generic constructor for any arity, and the only one that yields arity 0, 3 or 4. The caller
     * must pass content, callback and modifier of the types that branch casts to, or invoke throws
     * ClassCastException. changedFlags is not stored.
     */
    constructor(
        content: Any?,
        isBusy: Boolean,
        isFormValid: Boolean,
        callback: () -> Unit,
        modifier: UiModifier,
        changedFlags: Int,
        arity: Int,
    ) : this(arity, content, isBusy, isFormValid, callback, modifier)

    /**
     * Arity 7: content is the dialog text and callback carries a TimePeriod rather than a
     * function. The booleans reach the dialog after modifier, in the order isBusy, isFormValid.
     */
    constructor(
        content: String,
        callback: TimePeriod,
        modifier: UiModifier,
        isBusy: Boolean,
        isFormValid: Boolean,
        changedFlags: Int,
    ) : this(7, content, isBusy, isFormValid, callback, modifier)

    /**
     * Arity 1: callback receives an Int from the code input screen, and the arguments are
     * forwarded in the order shown here.
     */
    constructor(
        content: String,
        isBusy: Boolean,
        callback: Function1<Int, Unit>,
        isFormValid: Boolean,
        modifier: UiModifier,
        changedFlags: Int,
    ) : this(1, content, isBusy, isFormValid, callback, modifier)

    /**
     * Arity 5: content is the Boolean callback, while callback carries a ControlColors value
     * passed as the last argument of the forwarded call.
     */
    constructor(
        isBusy: Boolean,
        content: Function1<Boolean, Unit>,
        modifier: UiModifier,
        isFormValid: Boolean,
        callback: ControlColors,
        changedFlags: Int,
    ) : this(5, content, isBusy, isFormValid, callback, modifier)

    /**
     * Arity 8, the loyalty block: content is the score, callback the current level and modifier
     * the next level, which may be null. No flags parameter is taken.
     */
    constructor(
        isBusy: Boolean,
        content: LoyaltyScore,
        callback: LoyaltyLevel,
        modifier: LoyaltyLevel?,
        isFormValid: Boolean,
    ) : this(8, content, isBusy, isFormValid, callback, modifier)

    /**
     * Arity 6: callback and content are both no-argument lambdas, forwarded to ClickableContainer
     * in that order.
     */
    constructor(
        isBusy: Boolean,
        isFormValid: Boolean,
        callback: () -> Unit,
        content: () -> Unit,
        modifier: UiModifier,
        changedFlags: Int,
    ) : this(6, content, isBusy, isFormValid, callback, modifier)

    /**
     * Arity 2: content is the card body and modifier the block shown beneath it; both are
     * composable content, not a modifier.
     */
    constructor(
        isBusy: Boolean,
        isFormValid: Boolean,
        callback: () -> Unit,
        content: ComposableContent,
        modifier: ComposableContent,
    ) : this(2, content, isBusy, isFormValid, callback, modifier)

    /**
     * Any arity outside 0 to 7 lands in the loyalty branch, so its casts must hold there. Only
     * arity 2 and that branch read changed.
     */
    override fun invoke(composer: ComposeContext, changed: Int) {
        when (arity) {
            0 -> {
                ProductSections.BundleItem(content as ProductBundleVariant, isBusy, isFormValid, callback as () -> Unit, modifier as UiModifier, composer, ComposeRuntime.changedFlags(1))
            }
            1 -> {
                UiUtils.CodeInputScreen(content as String, isBusy, callback as Function1<Int, Unit>, isFormValid, modifier as UiModifier, composer, ComposeRuntime.changedFlags(1))
            }
            2 -> {
                val onClick = callback as () -> Unit
                val cardContent = content as ComposableContent
                val revealedContent = modifier as ComposableContent
                val composerImpl = composer as ComposeContextImpl
                // Skip test on the low two bits of changed: the second argument is false only when
                // they equal 2. For example, changed = 6 (binary 110) gives 6 and 3 = 2. When
                // shouldRun returns false, the body is bypassed through skipToGroupEnd.
                if (composerImpl.shouldRun(changed and 1, (changed and 3) != 2)) {
                    val columnPolicy = ColumnPolicies.column(Arrangements.top, Alignments.start, composerImpl, 0)
                    val keyHash = composerImpl.compoundKeyHash.hashCode()
                    val locals = composerImpl.currentLocals()
                    val materialized = ModifierMaterializer.materialize(EmptyModifier, composerImpl)
                    val factory = ComposeNodeSetters.factory
                    // The node must be started before any setter runs. While inserting, a new node
                    // is built from the factory; otherwise the existing node is reused.
                    composerImpl.startNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(factory)
                    } else {
                        composerImpl.useNode()
                    }
                    ComposeRuntime.setNodeValue(columnPolicy, ComposeNodeSetters.setMeasurePolicy, composerImpl)
                    ComposeRuntime.setNodeValue(locals, ComposeNodeSetters.setLocals, composerImpl)
                    val setKeyHash = ComposeNodeSetters.setKeyHash
                    // The key hash is written only when the node is new or the remembered value
                    // differs, so an unchanged recomposition skips the setter.
                    if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                        ComposeHelpers.setKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    ComposeRuntime.setNodeValue(materialized, ComposeNodeSetters.setModifier, composerImpl)
                    val rememberedCardContent = ComposableLambdas.remember(929492289, ContentWrapper(cardContent, 3), composerImpl)
                    val visible = isBusy
                    // isBusy drives both the card and the block below it, so the two always switch
                    // together; isFormValid and onClick go only to the card.
                    UiHelpers.ClickableCard(visible, isFormValid, onClick, null, null, null, rememberedCardContent, composerImpl, 1572864, 56)
                    // The revealed content gets the same visible flag plus the enter and exit
                    // transitions from Transitions.
                    androidx.compose.animation.b_2.b(
                        visible, null, Transitions.enter(), Transitions.exit(), null,
                        ComposableLambdas.remember(-1589992029, ContentWrapper(revealedContent, 4), composerImpl), composerImpl, 1600518
                    )
                    // Closes the column node opened by startNode, so everything emitted since then
                    // belongs to it.
                    composerImpl.endGroup(true)
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            3 -> {
                ComposableCallSites.storeItemSection(content as Store, isBusy, isFormValid, callback as () -> Unit, modifier as UiModifier, composer, ComposeRuntime.changedFlags(1))
            }
            4 -> {
                PaymentComposables.GiftCardItem(content as OrderPaymentMethod, isBusy, isFormValid, callback as () -> Unit, modifier as UiModifier, composer, ComposeRuntime.changedFlags(1))
            }
            5 -> {
                androidx.compose.material3.a_2.a(isBusy, content as Function1<Boolean, Unit>, modifier as UiModifier, isFormValid, callback as ControlColors, composer, ComposeRuntime.changedFlags(1))
            }
            6 -> {
                UiHelpers.ClickableContainer(isBusy, isFormValid, callback as () -> Unit, content as () -> Unit, modifier as UiModifier, composer, ComposeRuntime.changedFlags(1))
            }
            7 -> {
                DialogComposables.ShowDialogContent(content as String, callback as TimePeriod, modifier as UiModifier, isBusy, isFormValid, composer, ComposeRuntime.changedFlags(1))
            }
            else -> {
                // Loyalty block: isBusy selects a compact badge-only view. Otherwise it shows a
                // row of badges and a progress bar, plus a last-update line when isFormValid is
                // true.
                val score = content as LoyaltyScore
                val level = callback as LoyaltyLevel
                val nextLevel = modifier as LoyaltyLevel?
                val composerImpl = composer as ComposeContextImpl
                if (composerImpl.shouldRun(changed and 1, (changed and 3) != 2)) {
                    val columnModifier = ModifierDecorations.decorate(androidx.compose.foundation.layout.c_2.c(EmptyModifier, 1.0f), false)
                    val columnPolicy = ColumnPolicies.column(Arrangements.top, Alignments.start, composerImpl, 0)
                    val keyHash = composerImpl.compoundKeyHash.hashCode()
                    val locals = composerImpl.currentLocals()
                    val materialized = ModifierMaterializer.materialize(columnModifier, composerImpl)
                    val factory = ComposeNodeSetters.factory
                    composerImpl.startNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(factory)
                    } else {
                        composerImpl.useNode()
                    }
                    // Setters are kept in locals because the row node below applies the same ones
                    // after its own startNode.
                    val setMeasurePolicy = ComposeNodeSetters.setMeasurePolicy
                    ComposeRuntime.setNodeValue(columnPolicy, setMeasurePolicy, composerImpl)
                    val setLocals = ComposeNodeSetters.setLocals
                    ComposeRuntime.setNodeValue(locals, setLocals, composerImpl)
                    val setKeyHash = ComposeNodeSetters.setKeyHash
                    if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                        ComposeHelpers.setKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    val setModifier = ComposeNodeSetters.setModifier
                    ComposeRuntime.setNodeValue(materialized, setModifier, composerImpl)
                    // A gap of 48 comes before either view and after each section inside it.
                    Spacers.Gap(48, 1, null, composerImpl, true)
                    // Each branch opens a replace group under its own key, so the runtime can tell
                    // which branch was emitted before. Every start is matched by endGroup(false).
                    if (isBusy) {
                        composerImpl.startReplaceGroup(-2128999118)
                        // The badge-only view tints the badge with ColorTokens.iconTint; the row
                        // view passes no tint.
                        androidx.datastore.preferences.protobuf.r1_2.d(null, score.badge, TintFilter(ColorTokens.iconTint, 5), composerImpl, 384, 1)
                        Spacers.Gap(48, 1, null, composerImpl, true)
                        composerImpl.endGroup(false)
                    } else {
                        composerImpl.startReplaceGroup(-2128760325)
                        val rowModifier = androidx.compose.foundation.layout.c_2.c(EmptyModifier, 1.0f)
                        // The row lays out the current badge and, when present, the next-level
                        // badge with spaceBetween arrangement.
                        val rowPolicy = RowPolicies.row(Arrangements.spaceBetween, Alignments.top, composerImpl, 6)
                        val rowKeyHash = composerImpl.compoundKeyHash.hashCode()
                        val rowLocals = composerImpl.currentLocals()
                        val rowMaterialized = ModifierMaterializer.materialize(rowModifier, composerImpl)
                        composerImpl.startNode()
                        if (composerImpl.inserting) {
                            composerImpl.createNode(factory)
                        } else {
                            composerImpl.useNode()
                        }
                        ComposeRuntime.setNodeValue(rowPolicy, setMeasurePolicy, composerImpl)
                        ComposeRuntime.setNodeValue(rowLocals, setLocals, composerImpl)
                        if (composerImpl.inserting || composerImpl.rememberedValue() != rowKeyHash) {
                            ComposeHelpers.setKeyHash(rowKeyHash, composerImpl, rowKeyHash, setKeyHash)
                        }
                        ComposeRuntime.setNodeValue(rowMaterialized, setModifier, composerImpl)
                        val points = score.points
                        androidx.datastore.preferences.protobuf.r1_2.d(null, score.badge, null, composerImpl, 0, 5)
                        // Both paths open a group under different keys and share the single
                        // endGroup below, so the group count stays balanced whether or not a next
                        // level exists.
                        if (nextLevel != null) {
                            composerImpl.startReplaceGroup(485868550)
                            androidx.datastore.preferences.protobuf.r1_2.d(null, nextLevel.badge, null, composerImpl, 0, 5)
                        } else {
                            composerImpl.startReplaceGroup(479743198)
                        }
                        composerImpl.endGroup(false)
                        // endGroup(true) closes the row node; the progress bar and the later items
                        // follow in the column.
                        composerImpl.endGroup(true)
                        val maxPoints = level.maxPoints
                        // Whole percent, truncated by toInt: 250 points against a maxPoints of
                        // 1000 gives 25, and 333 gives 33. A level without maxPoints shows 100.
                        val percent = if (maxPoints != null) (points / maxPoints * 100).toInt() else 100
                        val pointsLabel = NumberFormats.round(points).toString()
                        val requiredPoints = nextLevel?.requiredPoints
                        // The next-level label is null when there is no next level or it has no
                        // requiredPoints, and LevelProgress receives null for it.
                        val nextPointsLabel = if (requiredPoints != null) {
                            NumberFormats.round(requiredPoints.toFloat()).toString()
                        } else {
                            null
                        }
                        ProgressBars.LevelProgress(percent, null, pointsLabel, nextPointsLabel, composerImpl, 0, 2)
                        Spacers.Gap(48, 1, null, composerImpl, true)
                        if (isFormValid) {
                            composerImpl.startReplaceGroup(-2127993881)
                            val lastUpdate = score.lastUpdate
                            composerImpl.startReplaceGroup(-2104444838)
                            val builder = StyledTextBuilder()
                            builder.append(StringResources.get(composerImpl, R.string.loyalty_header_last_update) + " ")
                            // The bold span covers only the text appended from lastUpdate; the
                            // header string and its trailing space stay in the default style.
                            val styleIndex = builder.pushStyle(
                                TextStyleSpan(0L, 0L, FontWeights.bold, null, null, null, null, 0L, null, null, null, 0L, null, null, 65531)
                            )
                            // pop runs in finally, so the pushed style is closed even if
                            // converting lastUpdate throws.
                            try {
                                builder.append(com.bumptech.glide.d_2.l(lastUpdate))
                            } finally {
                                builder.pop(styleIndex)
                            }
                            val lastUpdateText = builder.build()
                            composerImpl.endGroup(false)
                            TextComponents.StyledLabel(lastUpdateText, null, null, 0, composerImpl, 0, 254)
                            Spacers.Gap(48, 1, null, composerImpl, true)
                            composerImpl.endGroup(false)
                        } else {
                            // An empty group under its own key marks the case where the
                            // last-update line is hidden.
                            composerImpl.startReplaceGroup(-2134643226)
                            composerImpl.endGroup(false)
                        }
                        // Closes the -2128760325 group opened for the row view.
                        composerImpl.endGroup(false)
                    }
                    // Closes the column node started for the whole loyalty block.
                    composerImpl.endGroup(true)
                } else {
                    // On a skip, the previous output of the block stays as it was.
                    composerImpl.skipToGroupEnd()
                }
            }
        }
    }
}
