/*
 * Groups three kinds of static helpers: math on row-major FloatTensor data, Compose UI functions
 * written directly against the ComposerImpl API, and small Android and navigation utilities. Each
 * tensor helper first asks CrashReporter whether this class is already crashing. It then runs
 * inside a try that reports any Throwable and returns null, or leaves its input as it is. Callers
 * must therefore check for null, and linear relies on matMul in the same way. Each composable
 * opens a restart group, folds parameter changes into a dirty bitmask, emits nodes or skips, and
 * then stores a block that captures its arguments so the group can rerun.
 */
package app.feed

import app.account.ArrayActionWrapper
import android.content.Context
import android.media.ImageReader
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.inputmethod.ExtractedText
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.datastore.preferences.protobuf.r1_2
import androidx.lifecycle.ViewModel
import app.ui.DefaultValueProvider
import app.ui.MultiLambda
import compat.BackInvokerFactory
import app.actions.TextComponentsKt
import crash.CrashReporter
import density.PathMoveAbs
import density.ScreenDensity
import diagnostics.NodeChecks
import fontscale.ConverterFactory
import graphics.ColorUtils
import graphics.PointUtils
import indexing.StringFormat
import input.DrawScopeHolder
import java.lang.reflect.Constructor
import java.lang.reflect.Modifier as JavaModifier
import kotlin.math.pow
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.Java16SealedRecordLoader
import lambdas.ComposableLambda
import lambdas.ComposableLambdaKt
import layouts.Arrangement
import layouts.BoxKt
import layouts.BoxLayout
import layouts.LayoutBasics
import app.loyalty.LoyaltyKt
import navigation.NavOptionsBuilder
import navigation.NavOptionsImpl
import node.AttachableNode
import app.ui.actions.ComposeNodeSetters
import node.DelegatingNode
import app.ui.actions.DispatchLambda
import node.LayoutTreeNode
import node.NodeLookup
import orders.Order
import shop.model.PaymentAuthStatus
import app.product.ui.ProductScreenContent2
import requests.RequestHandlerNode
import rounding.Rounding
import app.http.RuleResult
import app.compose.ComposeUtils
import runtime.Composer
import app.compose.ComposerEmpty
import runtime.ComposerImpl
import app.compose.EffectHelper
import app.compose.MutableState
import spacers.Spacing
import timeline.TimePeriod
import app.checkout.summary.OrderSummaryContent
import app.ui.theme.ColorTokens
import app.ui.theme.PaletteColors
import ui.Alignment
import ui.ChatState
import ui.ComposedModifier
import ui.Modifier2
import ui.Modifier3
import unnamed.ComposeSupport
import validation.LayoutChecks
import vectors.NodeVector
import app.flow4.CollectLambda
import visibility.FlowItem

object AppUtilsKt {

    @JvmField
    var worker: Thread? = null

    @JvmField
    var recordCache: Java16SealedRecordLoader.Cache? = null


    /**
     * Permutes a [S, B, D] tensor into [D, B, S], keeping the middle axis in place. For example,
     * shape [2, 3, 4] becomes [4, 3, 2]. Element (s, b, d) of the input moves to (d, b, s) of the
     * output.
     */
    @JvmStatic
    fun reverseAxes(x: FloatTensor): FloatTensor? {
        // Returns null at once while CrashReporter reports the class as crashing, so no tensor
        // work starts during a crash.
        if (CrashReporter.isCrashing(AppUtilsKt::class.java)) return null
        return try {
            val (S, B, D) = x.shape
            val y = FloatTensor(intArrayOf(D, B, S))
            val xd = x.data
            val yd = y.data
            // Every input element is visited exactly once. Each index is built by
            // StringFormat.offset from the middle index, the row stride, the base of the outer
            // block and the inner index.
            for (s in 0..S - 1) for (b in 0..B - 1) for (d in 0..D - 1) {
                yd[StringFormat.offset(b, S, d * S * B, s)] = xd[StringFormat.offset(b, D, s * B * D, d)]
            }
            y
        } catch (t: Throwable) {
            // Any failure, such as a shape with fewer than three entries or data shorter than the
            // shape implies, is reported and becomes a null result.
            CrashReporter.handle(t, AppUtilsKt::class.java)
            null
        }
    }


    /**
     * Builds a ScreenDensity from the display density and the user's font scale. The font-scale
     * converter comes from ConverterFactory when it has one for this scale, otherwise it falls
     * back to PathMoveAbs.
     */
    @JvmStatic
    fun createDensity(context: Context): ScreenDensity {
        val fontScale = context.resources.configuration.fontScale

        return ScreenDensity(
            context.resources.displayMetrics.density,
            fontScale,
            ConverterFactory.forScale(fontScale) ?: PathMoveAbs(fontScale)
        )
    }

    /**
     * Composable that shows the prizes in a LoyaltyKt carousel. Each carousel item's content is
     * produced by a MultiLambda that holds the prize list.
     */
    @JvmStatic
    fun showPrizes(prizes: ArrayList<*>, modifier: Modifier3?, composer: Composer?, changed: Int) {
        val composer = composer as ComposerImpl
        composer.startRestartGroup(-2138946803)
        // Bits 0x6 record whether the prizes instance changed (4) or stayed the same (2). 0x30 is
        // always OR'd in for the modifier slot.
        val dirty = (if (composer.changedInstance(prizes)) 4 else 2) or changed or 0x30
        var resultModifier = modifier
        // Skipping is allowed only when bit 0x1 is clear and the masked bits equal 18 (0x12). For
        // example, unchanged prizes give 2 | 0x10 = 18, so the composer may skip. A changed list
        // gives 4 | 0x10 = 20 and forces execution.
        if (composer.shouldExecute(dirty and 0x1, (dirty and 0x13) != 18)) {
            val size = prizes.size
            val content = ComposableLambdaKt.composableLambda(-1182126905, MultiLambda(prizes, 26), composer)
            val empty = Modifier2.empty
            LoyaltyKt.carousel(
                size,
                empty,
                2,
                0,
                false,
                false,
                content,
                composer,
                1576368,
                48,
            )
            // When the body runs, the caller's modifier is dropped and the empty modifier is what
            // the restart block receives.
            resultModifier = empty
        } else {
            composer.skipToGroupEnd()
        }

        val scope = composer.endRestartGroup()
        if (scope != null) {
            // The restart block keeps the original changed flags, the modifier and the list, so a
            // later recomposition reruns this function with the same inputs.
            scope.block = ArrayActionWrapper(changed, 1, resultModifier, prizes)
        }
    }

    /**
     * Composable that stacks a centred label between gaps above a row. The row holds two equally
     * weighted bars around the step content, and the bars' colours come from the step and the
     * enabled flags.
     */
    @JvmStatic
    fun showStepRow(
        label: String,
        step: TimePeriod,
        modifier: Modifier3?,
        enabledLeft: Boolean,
        enabledRight: Boolean,
        composer: Composer?,
        changed: Int,
    ) {

        val composer = composer as ComposerImpl
        composer.startRestartGroup(-1107177268)
        // Each parameter gets its own three-bit slot in the dirty mask: label 0x6, step 0x30,
        // modifier 0x180, enabledLeft 0xC00, enabledRight 0x6000. The step is compared by ordinal
        // rather than by identity.
        val m = if (composer.changed(label)) 4 else 2

        val m1 = if (composer.changed(step.ordinal)) 32 else 16

        val m2 = if (composer.changed(modifier)) 256 else 128

        val m3 = if (composer.changed(enabledLeft)) 2048 else 1024

        val m4 = if (composer.changed(enabledRight)) 16384 else 8192
        val dirty = changed or m or m1 or m2 or m3 or m4

        // With every parameter unchanged, the mask is 2|16|128|1024|8192 = 9362 (0x2492). Masking
        // with 0x2493 also tests bit 0x1, so skipping needs all of these unchanged and bit 0
        // clear.
        if (composer.shouldExecute(dirty and 0x1, (dirty and 0x2493) != 9362)) {
            val measurePolicy = BoxKt.measurePolicy(
                Arrangement.center, Alignment.centerHorizontally, composer, 48
            )
            val currentCompositeKeyHash = composer.compoundKeyHash.hashCode()
            val currentCompositionLocalMap = composer.currentCompositionLocalScope()
            // The caller's modifier is materialized and later set on the outer node. Composed
            // modifiers must be resolved against this composer before they are applied.
            val composed = ComposedModifier.materialize(modifier, composer)
            val factory = ComposeNodeSetters.nodeFactory
            composer.startReplaceableGroup()
            // During insertion a new node is built from the factory. On recomposition the existing
            // node at this position is reused instead.
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = ComposeNodeSetters.setMeasurePolicy
            ComposeUtils.set(measurePolicy, setMeasurePolicy, composer)
            val setLocalMap = ComposeNodeSetters.setLocalMap
            ComposeUtils.set(
                currentCompositionLocalMap,
                setLocalMap,
                composer,
            )
            val setKeyHash = ComposeNodeSetters.setKeyHash
            // The key hash is written to the node only on insertion or when it differs from the
            // value remembered in this slot. This avoids a write on every recomposition.
            if (composer.inserting || composer.rememberedValue() != currentCompositeKeyHash) {
                ComposeSupport.applyKeyHash(
                    currentCompositeKeyHash,
                    composer,
                    currentCompositeKeyHash,
                    setKeyHash,
                )
            }

            val setModifier = ComposeNodeSetters.setModifier
            ComposeUtils.set(composed, setModifier, composer)
            Spacing.gap(48, 1, null, composer, true)
            // (dirty and 0xe) hands the label's own change bits to the text call unchanged,
            // together with fixed flags 0xd80.
            TextComponentsKt.text(label, null, 1, true, null, null, composer, (dirty and 0xe) or 0xd80, 114)
            Spacing.gap(48, 1, null, composer, true)

            // Second node: a horizontal arrangement that starts at the left and centres its
            // children vertically. It holds the two bars and the step content.
            val rowMeasurePolicy = BoxLayout.measurePolicy(
                Arrangement.start, Alignment.centerVertically, composer, 48
            )
            val currentCompositeKeyHash1 = composer.compoundKeyHash.hashCode()
            val currentCompositionLocalMap1 = composer.currentCompositionLocalScope()
            val composed2 = ComposedModifier.materialize(Modifier2.empty, composer)
            composer.startReplaceableGroup()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }

            ComposeUtils.set(rowMeasurePolicy, setMeasurePolicy, composer)
            ComposeUtils.set(
                currentCompositionLocalMap1,
                setLocalMap,
                composer,
            )
            if (composer.inserting || composer.rememberedValue() != currentCompositeKeyHash1) {
                ComposeSupport.applyKeyHash(
                    currentCompositeKeyHash1,
                    composer,
                    currentCompositeKeyHash1,
                    setKeyHash,
                )
            }

            ComposeUtils.set(composed2, setModifier, composer)

            // Both bars share the row equally
            val weight = 1.0f
            // The left bar counts as selected for every step except FUTURE, and the right bar only
            // for PAST. For example, step PAST highlights both bars, and FUTURE highlights neither
            // unless the enabled flags override the colour.
            val step1 = stepBarModifier(enabledLeft, step != TimePeriod.FUTURE)
            if (!(weight > 0.0f)) {
                LayoutChecks.throwIllegalArgument("invalid weight; must be greater than zero")
            }
            LayoutBasics.spacer(
                step1.then(LayoutWeightElement(if (weight > Float.MAX_VALUE) Float.MAX_VALUE else weight, true)),
                composer,
                0,
            )

            // (dirty shr 3) and 0xe moves the step's change bits from slot 0x30 down to the first
            // slot. For example, a changed step gives 32 shr 3 = 4.
            r1_2.e(step, null, composer, (dirty shr 3) and 0xe)
            val step2 = stepBarModifier(enabledRight, step == TimePeriod.PAST)
            if (!(weight > 0.0f)) {
                LayoutChecks.throwIllegalArgument("invalid weight; must be greater than zero")
            }
            LayoutBasics.spacer(
                step2.then(LayoutWeightElement(if (weight > Float.MAX_VALUE) Float.MAX_VALUE else weight, true)),
                composer,
                0,
            )

            // The first endNode closes the inner row. After the last gap, the second endNode
            // closes the outer node, so nodes are closed in the reverse order they were opened.
            composer.endNode(true)
            Spacing.gap(48, 1, null, composer, true)
            composer.endNode(true)
        } else {
            composer.skipToGroupEnd()
        }

        // The restart block is stored only when the composer returns a scope. The block captures
        // every parameter and the original changed flags.
        val scope = composer.endRestartGroup() ?: return
        val block = ProductScreenContent2(label, step, modifier, enabledLeft, enabledRight, changed)
        scope.block = block
    }

    /**
     * Composable that fills a top-start box with the given content. When showBackground is set, it
     * stacks a clickable translucent overlay on top of that content.
     */
    @JvmStatic
    fun showContentCard(showBackground: Boolean, modifier: Modifier3?, content: ComposableLambda, composer: Composer?, changed: Int) {

        val composer = composer as ComposerImpl
        composer.startRestartGroup(
            317037564
        )
        var dirty = changed

        // Change bits for showBackground and content are computed only when the caller has not
        // already supplied them in changed (its slot bits are 0). Otherwise the caller's bits are
        // trusted.
        if ((changed and 0x6) == 0) {
            dirty = dirty or (if (composer.changed(showBackground)) 4 else 2)
        }
        dirty = dirty or 0x30

        if ((changed and 0x180) == 0) {
            dirty = dirty or (if (composer.changedInstance(content)) 256 else 128)
        }
        val resultModifier: Modifier3?
        if (composer.shouldExecute(dirty and 0x1, (dirty and 0x93) != 146)) {
            val empty = Modifier2.empty
            val filled = androidx.compose.foundation.layout.c_2.c(empty, 1.0f)
            val topStart = Alignment.topStart

            val propagateMinConstraints = false
            val measurePolicy = LayoutBasics.boxMeasurePolicy(
                topStart, propagateMinConstraints
            )

            val currentCompositeKeyHash = composer.compoundKeyHash.hashCode()
            val currentCompositionLocalMap = composer.currentCompositionLocalScope()
            val composed = ComposedModifier.materialize(filled, composer)
            val factory = ComposeNodeSetters.nodeFactory
            composer.startReplaceableGroup()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = ComposeNodeSetters.setMeasurePolicy
            ComposeUtils.set(measurePolicy, setMeasurePolicy, composer)
            val setLocalMap = ComposeNodeSetters.setLocalMap
            ComposeUtils.set(
                currentCompositionLocalMap,
                setLocalMap,
                composer,
            )
            val setKeyHash = ComposeNodeSetters.setKeyHash
            if (composer.inserting || composer.rememberedValue() != currentCompositeKeyHash) {
                ComposeSupport.applyKeyHash(
                    currentCompositeKeyHash,
                    composer,
                    currentCompositeKeyHash,
                    setKeyHash,
                )
            }
            val setModifier = ComposeNodeSetters.setModifier
            ComposeUtils.set(composed, setModifier, composer)
            // Content is drawn first so that the overlay, emitted afterwards as a later child of
            // the same box, sits above it. (dirty shr 6) and 0xE shifts the content's slot 0x180
            // down to the first slot.
            content.invoke(composer, (dirty shr 6) and 0xE)
            if (showBackground) {
                // The two branches use different replace-group keys so the composer can tell the
                // overlay and no-overlay states apart when showBackground flips.
                composer.startReplaceGroup(-783517074)
                // The overlay colour is ColorTokens.Overlay at alpha 0.6, drawn in a rectangle
                // shape.
                val overlay = androidx.compose.foundation.a_2.b(
                    androidx.compose.foundation.layout.b_2.a.b(empty),
                    ColorUtils.withAlpha(ColorTokens.Overlay, 0.6f),
                    PointUtils.rectangle,
                )
                // The click handler is created once and remembered. ComposerEmpty.value marks a
                // slot that was never filled, and later recompositions reuse the stored
                // DefaultValueProvider.
                var onClick = composer.rememberedValue()
                if (onClick === ComposerEmpty.value) {
                    onClick = DefaultValueProvider(14)
                    composer.updateRememberedValue(onClick)
                }
                @Suppress("UNCHECKED_CAST")
                val modifier3 = androidx.compose.foundation.c_2.d(overlay, false, null, null, onClick as Function0<Unit>, 14)

                val propagateMinConstraints1 = false
                val measurePolicy1 = LayoutBasics.boxMeasurePolicy(
                    topStart, propagateMinConstraints1
                )
                val currentCompositeKeyHash1 = composer.compoundKeyHash.hashCode()
                val currentCompositionLocalMap1 = composer.currentCompositionLocalScope()
                val composed2 = ComposedModifier.materialize(modifier3, composer)
                composer.startReplaceableGroup()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                ComposeUtils.set(measurePolicy1, setMeasurePolicy, composer)
                ComposeUtils.set(
                    currentCompositionLocalMap1,
                    setLocalMap,
                    composer,
                )
                if (composer.inserting || composer.rememberedValue() != currentCompositeKeyHash1) {
                    ComposeSupport.applyKeyHash(
                        currentCompositeKeyHash1,
                        composer,
                        currentCompositeKeyHash1,
                        setKeyHash,
                    )
                }
                ComposeUtils.set(composed2, setModifier, composer)
                r1_2.a(null, composer, 0)
                composer.endNode(true)
            } else {
                composer.startReplaceGroup(-784193556)
            }

            composer.endNode(false)
            composer.endNode(true)
            // As in showPrizes, the caller's modifier is not applied when the body runs, so the
            // restart block receives the empty modifier. When the body is skipped, the block keeps
            // the original modifier.
            resultModifier = empty
        } else {
            composer.skipToGroupEnd()
            resultModifier = modifier
        }

        val scope = composer.endRestartGroup() ?: return
        val block = OrderSummaryContent(showBackground, resultModifier, content, changed, 0)
        scope.block = block
    }

    /**
     * True when at least one payment is Pending and none is in Error. For example, [Pending,
     * Authorized] gives true, [Pending, Error] gives false, and an order with no payments gives
     * false.
     */
    @JvmStatic
    fun isLoadingOnly(order: Order): Boolean {

        val payments = order.paymentInfo
        val hasPending = payments.any { it.authorizationStatus == PaymentAuthStatus.Pending }
        val hasError = payments.any { it.authorizationStatus == PaymentAuthStatus.Error }

        return hasPending && !hasError
    }

    /**
     * Reports the whole text to the input method as one full snapshot rather than as a partial
     * change.
     */
    @JvmStatic
    fun toExtractedText(value: DrawScopeHolder): ExtractedText =
        ExtractedText().apply {
            text = value.content.text
            startOffset = 0
            partialEndOffset = value.content.text.length
            // Per the Android ExtractedText contract, a partialStartOffset of -1 marks the content
            // as the full text instead of a changed range.
            partialStartOffset = -1

            val range = value.selection  // абсолютный диапазон выделения

            // The selection arrives packed into one value, and PackedRangeUtil unpacks its start
            // and end.
            selectionStart = PackedRangeUtil.start(range)
            selectionEnd = PackedRangeUtil.end(range)

            // Single-line mode is flagged only when the text contains no newline. Any '\n' clears
            // the flag.
            flags = if ('\n' in value.content.text) 0 else ExtractedText.FLAG_SINGLE_LINE
        }

    /**
     * Adds bias b to every length-D inner row of the [S, B, D] tensor x, in place. b must have at
     * least D entries. A failure part way through leaves the rows already visited updated.
     */
    @JvmStatic
    fun addInPlace(x: FloatTensor, b: FloatTensor) {
        if (CrashReporter.isCrashing(AppUtilsKt::class.java)) return
        try {
            val (S, B, D) = x.shape
            val d = x.data
            val bd = b.data
            for (s in 0..S - 1) for (bi in 0..B - 1) for (i in 0..D - 1) {
                d[StringFormat.offset(bi, D, s * B * D, i)] += bd[i]
            }
        } catch (t: Throwable) {
            CrashReporter.handle(t, AppUtilsKt::class.java)
        }
    }

    /**
     * Searches upward from the source node for the nearest RequestHandlerNode, checking modifier
     * nodes and their delegates that carry kind bit 0x80000. It hands that node the source's
     * request, with handler wrapped in a DispatchLambda. Nothing happens when the source is
     * detached or no such ancestor exists.
     */
    @JvmStatic
    suspend fun dispatchToAncestor(source: AttachableNode, handler: Function0<Unit>) {
        val self = source as ChatState
        val attached = self.node.isAttached
        if (!attached) return
        if (!attached) {
            NodeChecks.throwIllegalState("visitAncestors called on an unattached node")
        }

        // Находим предка
        var found: RequestHandlerNode? = null
        // The search starts at the source's parent modifier node inside its own layout node. Each
        // following layout node is then entered from its tail.
        var current: ChatState? = self.node.parent
        var layoutNode: LayoutTreeNode? = NodeLookup.layoutNodeOf(source)

        outer@ while (layoutNode != null) {
            // A layout node's chain is scanned only if its head reports the kind bit in its
            // aggregate child kind set. Otherwise the whole chain is passed over.
            if ((layoutNode.nodes.head.aggregateChildKindSet and 0x80000) != 0) {
                while (current != null) {
                    if ((current.kindSet and 0x80000) != 0) {
                        var n: ChatState? = current
                        var set: NodeVector? = null

                        while (n != null) {
                            if (n is RequestHandlerNode) {
                                found = n
                                break@outer
                            }
                            // Delegates carrying the kind bit are examined too. With exactly one,
                            // the scan descends into it directly. With two or more, all of them go
                            // onto a NodeVector stack, created with room for 16, and are popped
                            // one at a time.
                            if ((n.kindSet and 0x80000) != 0 && n is DelegatingNode) {
                                var delegate: ChatState? = n.delegate
                                var count = 0
                                while (delegate != null) {
                                    if ((delegate.kindSet and 0x80000) != 0) {
                                        count++
                                        if (count == 1) {
                                            n = delegate
                                        } else {
                                            if (set == null) {
                                                set = NodeVector(arrayOfNulls<ChatState>(16))
                                            }
                                            if (n != null) {
                                                set.add(n)
                                                n = null
                                            }
                                            set.add(delegate)
                                        }
                                    }
                                    delegate = delegate.child
                                }
                                if (count == 1) {
                                    continue
                                }
                            }
                            // Taking the next node from the stack continues the scan into pending
                            // delegates before moving up to current.parent.
                            n = NodeLookup.pop(set)
                        }
                    }
                    current = current.parent
                }
            }
            layoutNode = layoutNode.parentNode()
            current = layoutNode?.nodes?.tail
        }

        // When no handler is found, the function returns and the handler is never run.
        val ancestor = found ?: return

        val request = NodeLookup.requestOf(source)
        ancestor.handleRequest(request, DispatchLambda(5, handler, request))
    }

    /**
     * Remembers a Boolean state that starts as false, and a CollectLambda that receives the flow
     * and that state. It runs that lambda through a launched effect keyed on the flow and returns
     * the same state object on every recomposition.
     */
    @JvmStatic
    fun rememberFlag(visibilityFlow: FlowItem, composer: Composer?, changed: Int): MutableState<Boolean> {
        val composer = composer as ComposerImpl
        // Remembered slots are read in a fixed order, state first and effect second. Swapping or
        // adding reads would hand each value to the wrong slot.
        var state = composer.rememberedValue()
        val empty = ComposerEmpty.value
        if (state === empty) {
            state = ComposeUtils.mutableStateOf(false)
            composer.updateRememberedValue(state)
        }
        @Suppress("UNCHECKED_CAST")
        val isVisible = state as MutableState<Boolean>

        // Bits 0x6 for the flow decide whether the composer is asked. Known-changed (4) recreates
        // the effect directly. Uncertain (0, and 0 xor 6 = 6 > 4) asks composer.changed.
        // Known-same (2, and 2 xor 6 = 4) reuses the stored effect.
        val invalid = ((changed and 0xe) xor 6) > 4 && composer.changed(visibilityFlow) || (changed and 6) == 4
        var effect = composer.rememberedValue()
        if (invalid || effect === empty) {
            effect = CollectLambda(visibilityFlow, isVisible, null, 0)
            composer.updateRememberedValue(effect)
        }
        @Suppress("UNCHECKED_CAST")
        EffectHelper.launchedEffect(visibilityFlow, effect as Function2<Any?, Any?, Any?>, composer)

        return isVisible
    }

    /**
     * Joins 2-D tensors side by side along columns. Every tensor must have the row count of the
     * first. For example, [2,3] and [2,1] give [2,4], whose row 0 holds the first tensor's three
     * values followed by the second's one.
     */
    @JvmStatic
    fun concatColumns(tensors: Array<FloatTensor?>): FloatTensor? {
        if (CrashReporter.isCrashing(AppUtilsKt::class.java)) return null
        return try {
            val r = tensors[0]!!.shape[0]
            var totalC = 0
            // The output width is the sum of every input's column count. A null entry, or an empty
            // array that has no first element, raises an exception that ends as null.
            for (t in tensors) totalC += t!!.shape[1]
            val y = FloatTensor(intArrayOf(r, totalC))
            val yd = y.data
            for (ri in 0..r - 1) {
                var offset = ri * totalC
                for (t in tensors) {
                    val td = t!!.data
                    val tc = t.shape[1]
                    // Row ri of each input starts at ri * tc in its own data and is copied to the
                    // running offset in the output row.
                    System.arraycopy(td, ri * tc, yd, offset, tc)
                    offset += tc
                }
            }
            y
        } catch (t: Throwable) {
            CrashReporter.handle(t, AppUtilsKt::class.java)
            null
        }
    }

    // 1D convolution: [N, T, C] with kernel [K, C, F] gives [N, T - K + 1, F]
    @JvmStatic
    fun convolve(x: FloatTensor, w: FloatTensor): FloatTensor? {
        // This is a valid convolution with stride 1 and no padding. For example, T = 10 with K = 3
        // gives T2 = 8 output steps. When K exceeds T, T2 is not positive, so the loops produce no
        // values.
        if (CrashReporter.isCrashing(AppUtilsKt::class.java)) return null
        return try {
            val (N, T, C) = x.shape
            val K = w.shape[0]
            val T2 = T - K + 1
            val F = w.shape[2]
            val y = FloatTensor(intArrayOf(N, T2, F))
            val xd = x.data
            val yd = y.data
            val wd = w.data
            for (n in 0..N - 1) for (f in 0..F - 1) for (t2 in 0..T2 - 1) {
                var sum = 0f
                for (k in 0..K - 1) for (c in 0..C - 1) {
                    // x is read at time step t2 + k of sample n. The kernel weight for tap k,
                    // input channel c and filter f sits at (k*C + c)*F + f.
                    sum = xd[(k + t2) * C + T * C * n + c] * wd[(k * C + c) * F + f] + sum
                }
                yd[StringFormat.offset(t2, F, T2 * F * n, f)] = sum
            }
            y
        } catch (t: Throwable) {
            CrashReporter.handle(t, AppUtilsKt::class.java)
            null
        }
    }

    /**
     * Creates an ImageReader with the given size, buffer count and usage flags, and wraps it in a
     * RuleResult.
     */
    @JvmStatic
    fun newImageReader(width: Int, height: Int, maxImages: Int, usage: Int): RuleResult {
        val imageReader = ImageReader.newInstance(width, height, maxImages, usage)
        return RuleResult(imageReader)
    }

    /**
     * Builds a ViewModel through its declared no-argument constructor. Each failure becomes a
     * RuntimeException whose message ComposeSupport.describe builds from the class.
     */
    @JvmStatic
    fun createViewModel(modelClass: Class<*>): ViewModel {
        val constructor: Constructor<*>
        try {
            constructor = modelClass.getDeclaredConstructor()
        } catch (e: NoSuchMethodException) {
            throw RuntimeException(ComposeSupport.describe(modelClass, "Cannot create an instance of "), e)
        }

        // A constructor that exists but is not public is refused here, with no cause attached.
        if (!JavaModifier.isPublic(constructor.modifiers)) {
            throw RuntimeException(
                ComposeSupport.describe(modelClass, "Cannot create an instance of ")
            )
        }

        try {
            // The new instance is cast to ViewModel, so a class of another type fails with a
            // ClassCastException. An exception thrown by the constructor itself is not among those
            // wrapped here.
            return constructor.newInstance() as ViewModel
        } catch (e: InstantiationException) {
            throw RuntimeException(ComposeSupport.describe(modelClass, "Cannot create an instance of "), e)
        } catch (e: IllegalAccessException) {
            throw RuntimeException(ComposeSupport.describe(modelClass, "Cannot create an instance of "), e)
        }
    }

    /**
     * Computes x·w + b for a 2-D x, with b added to every row. K is taken from b's length, so it
     * must equal w's column count for the row offsets to line up.
     */
    @JvmStatic
    fun linear(x: FloatTensor, w: FloatTensor, b: FloatTensor): FloatTensor? {
        if (CrashReporter.isCrashing(AppUtilsKt::class.java)) return null
        return try {
            val N = x.shape[0]
            val K = b.shape[0]
            val y = matMul(x, w)
            val bd = b.data
            // If matMul fails it has already reported the error and returned null. The !! then
            // throws, which is reported again here and yields null.
            val yd = y!!.data
            for (n in 0..N - 1) for (k in 0..K - 1) {
                yd[n * K + k] += bd[k]
            }
            y
        } catch (t: Throwable) {
            CrashReporter.handle(t, AppUtilsKt::class.java)
            null
        }
    }


    /**
     * Builds a [B, 128, D] embedding tensor. For each text and each of the first 128 token ids,
     * the matching row of w is copied into place. The encoder must return at least 128 ids, and
     * each id must be a valid row of w.
     */
    @JvmStatic
    fun embedTexts(texts: Array<String>, w: FloatTensor): FloatTensor? {
        if (CrashReporter.isCrashing(AppUtilsKt::class.java)) return null
        return try {
            val B = texts.size
            val T = 128
            val D = w.shape[1]
            val x = FloatTensor(intArrayOf(B, T, D))
            val xd = x.data
            val wd = w.data
            for (b in 0..B - 1) {
                val ids = AnalyticsEvent.encoder.encode(texts[b])
                for (t in 0..T - 1) {
                    val id = ids[t]
                    // Row id starts at id * D in w. For example, with D = 4, id 3 copies w entries
                    // 12 to 15.
                    System.arraycopy(wd, id * D, xd, b * T * D + t * D, D) // row copy
                }
            }
            x
        } catch (t: Throwable) {
            CrashReporter.handle(t, AppUtilsKt::class.java)
            null
        }
    }

    /**
     * Reshapes x in place to [first dimension, product of the remaining dimensions]. For example,
     * [2, 3, 4] becomes [2, 12]. A tensor with one or zero dimensions is left untouched.
     */
    @JvmStatic
    fun flatten(x: FloatTensor) {
        if (CrashReporter.isCrashing(AppUtilsKt::class.java)) return
        try {
            // [B, ...] → [B, product(other)]
            if (x.shape.size <= 1) return
            var flat = 1
            for (i in 1..x.shape.size - 1) flat *= x.shape[i]
            x.shape = intArrayOf(x.shape[0], flat)
            // A new data array of the new size replaces the old one. Values are copied up to the
            // shorter of the two lengths, and any extra space stays 0.
            val new_size = AnalyticsEvent.shapeSize(x.shape)

            val newData = FloatArray(new_size)
            System.arraycopy(x.data, 0, newData, 0, minOf(x.size, new_size))

            x.data = newData

            x.size = new_size
        } catch (t: Throwable) {
            CrashReporter.handle(t, AppUtilsKt::class.java)
        }
    }

    /**
     * Reads a Parcelable of the given class from the bundle. On API 34 and later the typed getter
     * is used. Older versions read untyped and then check the class, so a missing key or a value
     * of another type returns null.
     */
    @JvmStatic
    fun getParcelableCompat(bundle: Bundle, key: String, clazz: Class<*>): Any? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            BackInvokerFactory.getParcelable(bundle, key, clazz)
        } else {
            val parcelable = bundle.getParcelable<Parcelable?>(key)
            if (clazz.isInstance(parcelable)) parcelable else null
        }
    }

    /**
     * Sliding-window maximum along the time axis of [B, T, C], with window k and stride 1, giving
     * [B, T - k + 1, C]. For example, T = 5 and k = 2 give 4 positions, and y[b,0,c] is the larger
     * of x[b,0,c] and x[b,1,c].
     */
    @JvmStatic
    fun slidingMax(x: FloatTensor, k: Int): FloatTensor? {
        if (CrashReporter.isCrashing(AppUtilsKt::class.java)) return null
        return try {
            val B = x.shape[0]
            val T = x.shape[1]
            val C = x.shape[2]
            val T2 = T - k + 1
            val y = FloatTensor(intArrayOf(B, T2, C))
            val xd = x.data
            val yd = y.data
            for (b in 0..B - 1) for (c in 0..C - 1) for (t2 in 0..T2 - 1) {
                val yIdx = b * T2 * C + t2 * C + c
                val xIdx = b * T * C + t2 * C + c
                // Each output starts at -Float.MAX_VALUE so the first real value always wins. A
                // NaN in the window makes the result NaN, because Math.max passes NaN through.
                yd[yIdx] = -Float.MAX_VALUE
                for (i in 0..k - 1) yd[yIdx] = Math.max(yd[yIdx], xd[xIdx + i * C])
            }
            y
        } catch (t: Throwable) {
            CrashReporter.handle(t, AppUtilsKt::class.java)
            null
        }
    }

    /**
     * Multiplies [M, K] by [K, N] into [M, N]. K is taken from w's rows, and x is read as if it
     * had K columns; its own second dimension is not checked.
     */
    @JvmStatic
    fun matMul(x: FloatTensor, w: FloatTensor): FloatTensor? {
        if (CrashReporter.isCrashing(AppUtilsKt::class.java)) return null
        return try {
            val M = x.shape[0]
            val K = w.shape[0]
            val N = w.shape[1]
            val y = FloatTensor(intArrayOf(M, N))
            val xd = x.data
            val wd = w.data
            val yd = y.data
            for (m in 0..M - 1) for (n in 0..N - 1) {
                yd[m * N + n] = 0f
                // Each output cell is reset to 0 and then accumulated in float over k in order.
                for (k in 0..K - 1) yd[m * N + n] += xd[m * K + k] * wd[k * N + n]
            }
            y
        } catch (t: Throwable) {
            CrashReporter.handle(t, AppUtilsKt::class.java)
            null
        }
    }

    /**
     * Applies the builder lambda to a fresh NavOptionsBuilder and copies its settings into the
     * builder's holder. It then creates NavOptionsImpl, which pops up to either a route or a
     * destination id.
     */
    @JvmStatic
    fun buildNavOptions(optionsBuilder: NavOptionsBuilder.() -> Unit): NavOptionsImpl {
        val builder = NavOptionsBuilder()
        optionsBuilder(builder)
        val singleTop = builder.singleTop
        val holder = builder.holder
        holder.singleTop = singleTop
        holder.restoreState = builder.restoreState
        val popUpToRoute = builder.popUpToRoute
        // A route takes priority over an id: when popUpToRoute is set, the id is reset to -1, and
        // only otherwise is the builder's id kept.
        if (popUpToRoute != null) {
            val inclusive = builder.inclusive
            val saveState = builder.saveState
            holder.popUpToRoute = popUpToRoute
            holder.popUpToId = -1
            holder.popUpToInclusive = inclusive
            holder.popUpToSaveState = saveState
        } else {
            val popUpToId = builder.popUpToId
            val inclusive = builder.inclusive
            val saveState = builder.saveState
            holder.popUpToId = popUpToId
            holder.popUpToRoute = null
            holder.popUpToInclusive = inclusive
            holder.popUpToSaveState = saveState
        }
        val route = holder.popUpToRoute
        val options: NavOptionsImpl
        if (route != null) {
            // For a route, the pop-up id is the hash code of the route with the
            // androidx.navigation app-URI prefix. The route itself is also stored on the options.
            options = NavOptionsImpl(
                holder.singleTop,
                holder.restoreState,
                ("android-app://androidx.navigation/" + route).hashCode(),
                holder.popUpToInclusive,
                holder.popUpToSaveState,
                holder.enterAnim,
                holder.exitAnim,
            )
            options.popUpToRoute = route
        } else {
            options = NavOptionsImpl(
                holder.singleTop,
                holder.restoreState,
                holder.popUpToId,
                holder.popUpToInclusive,
                holder.popUpToSaveState,
                holder.enterAnim,
                holder.exitAnim,
            )
        }
        return options
    }

    /**
     * Builds a bar background drawn in a rectangle shape. The colour is chosen in priority order:
     * showBorder gives ColorUtils.Ios, otherwise selected gives NeonLime, otherwise
     * Signal_At_Tertiary. For example, showBorder false and selected true give NeonLime.
     */
    @JvmStatic
    fun stepBarModifier(showBorder: Boolean, selected: Boolean): Modifier3 {
        return androidx.compose.foundation.a_2.b(
            androidx.compose.foundation.layout.c_2.e(Modifier2.empty, 2),
            if (showBorder) ColorUtils.Ios else
                if (selected) PaletteColors.NeonLime else ColorTokens.Signal_At_Tertiary,
            PointUtils.rectangle,
        )
    }


    /**
     * Sets every negative element of x to 0 in place, whatever the tensor's shape. NaN and -0.0f
     * are kept, because neither compares less than 0f.
     */
    @JvmStatic
    fun reluInPlace(x: FloatTensor) {
        if (CrashReporter.isCrashing(AppUtilsKt::class.java)) return
        try {
            val data = x.data
            var i = 0
            val n = data.size
            while (i < n) {
                if (data[i] < 0f) data[i] = 0f
                i++
            }
        } catch (t: Throwable) {
            CrashReporter.handle(t, AppUtilsKt::class.java)
        }
    }

    /**
     * Scales by 10 to the power decimalPlaces, rounds with Rounding.round and scales back. For
     * example, with 2 places, 3.14159 becomes 314.159 before rounding, and the rounded value is
     * divided by 100. A negative count rounds to tens, hundreds and so on.
     */
    @JvmStatic
    fun roundTo(decimalPlaces: Int, value: Float): Float {
        val multiplier = 10.0.pow(decimalPlaces)

        val rounded = Rounding.round(value * multiplier).toFloat() / multiplier.toFloat()

        return rounded
    }

    /**
     * Turns each row of a [B, N] tensor into probabilities that sum to 1, in place.
     */
    @JvmStatic
    fun softmaxInPlace(x: FloatTensor) {
        if (CrashReporter.isCrashing(AppUtilsKt::class.java)) return
        try {
            val B = x.shape[0]
            val N = x.shape[1]
            val d = x.data
            for (b in 0..B - 1) {
                val off = b * N
                val end = off + N
                var m = -Float.MAX_VALUE
                // The row maximum is subtracted before exp so that no exponent is positive and
                // large logits cannot overflow. For example, [1,2,3] becomes exp of [-2,-1,0] ≈
                // [0.135, 0.368, 1], which after division by 1.503 gives ≈ [0.090, 0.245, 0.665].
                for (i in off..end - 1) if (d[i] > m) m = d[i]
                var s = 0f
                for (i in off..end - 1) {
                    d[i] = Math.exp(((d[i] - m).toDouble())).toFloat()
                    s += d[i]
                }
                for (i in off..end - 1) d[i] /= s
            }
        } catch (t: Throwable) {
            CrashReporter.handle(t, AppUtilsKt::class.java)
        }
    }

    /**
     * Looks up attr in the platform Animation_Activity style and returns its resource id, or -1
     * when the style does not define it.
     */
    @JvmStatic
    fun getThemeResourceId(context: Context, attr: Int): Int {
        val attributes = context.obtainStyledAttributes(
            android.R.style.Animation_Activity,
            intArrayOf(attr),
        )
        val resourceId = attributes.getResourceId(0, -1)
        // The id is read before recycle, because a TypedArray must not be used after it is
        // recycled.
        attributes.recycle()
        return resourceId
    }

    /**
     * Swaps the two axes of a 2-D tensor, turning [T, D] into [D, T]. For example, x[1,2] ends up
     * at y[2,1].
     */
    @JvmStatic
    fun transpose(x: FloatTensor): FloatTensor? {
        if (CrashReporter.isCrashing(AppUtilsKt::class.java)) return null
        return try {
            val T = x.shape[0]
            val D = x.shape[1]
            val y = FloatTensor(intArrayOf(D, T))
            val xd = x.data
            val yd = y.data
            for (t in 0..T - 1) for (d in 0..D - 1) yd[d * T + t] = xd[t * D + d]
            y
        } catch (t: Throwable) {
            CrashReporter.handle(t, AppUtilsKt::class.java)
            null
        }
    }
}
