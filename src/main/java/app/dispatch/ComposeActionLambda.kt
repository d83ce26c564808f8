/*
 * Packs several behaviours into one two-argument function, chosen by kind and applied to the
 * captured values first and second. Kinds 0 and 3 are composable bodies taking a composer and an
 * integer of changed flags. Kind 1 is a draw callback taking a canvas holder and an optional
 * layer, and kind 2 forwards a captured view and content with stored flags. Kind 4 reacts to an
 * index and a semantics entry, and every other kind compares descriptors. Each branch casts its
 * arguments and captures to the types it expects, so a mismatched pairing fails with a
 * ClassCastException at call time.
 */
package app.dispatch

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import app.bridge.Bridge
import app.compose.ComposeUtils
import app.compose.Composer
import app.compose.ComposerEmpty
import app.compose.ComposerImpl
import app.compose.EmptyMarker
import app.compose.MutableState
import app.graphics.MutableStateHolder
import app.layers.LayerHandle
import app.modifier.ComposedModifiers
import app.modifier.EmptyModifier
import app.coroutines.suspend.ComposeView
import app.platform.ViewNodeRegistry
import app.popup.PopupLambdas
import app.popup.PopupLayout
import app.popup.PopupLayoutLambda
import app.popup.PopupMeasurePolicy
import app.semantics.SemanticsEntry
import app.semantics.SemanticsModifiers
import app.tracking.NodeChangeTracker
import app.ui.actions.ComposeNodeSetters
import app.ui.actions.DrawBlock
import app.ui.actions.ItemRequest
import app.ui.actions.NodeActionFunction
import app.ui.actions.NodeOwners
import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor
import unnamed.ComposeSupport

class ComposeActionLambda(
    val kind: Int, val first: Any?, val second: Any?
) : Function2<Any?, Any?, Any?> {

    /**
     * Builds a kind 2 instance; the body runs after property initializers, so the flags written
     * here replace the zero default that primary-constructor instances keep.
     */
    constructor(view: ComposeView, content: Function2<Any?, Any?, Any?>, flags: Int) : this(2, view, content) {
        this.changedFlags = flags
    }

    private var changedFlags: Int = 0

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind) {
            0 -> { // reusable content host: runs the content while active, otherwise deactivates the group
                val e = p1 as Composer; val flags = (p2 as Number).toInt()
                // True unless the low two bits equal 2: flags 2 gives false, while 0, 1 and 3 give
                // true; with the low bit it decides whether the body runs or the group is skipped.
                val skipping = (flags and 3) != 2
                val changedFlag = flags and 1
                if ((e as ComposerImpl).shouldExecute(changedFlag, skipping)) {
                    val lVal = (first as ReusableContentState).activeState.value as Boolean
                    val bindingVal = second as Function2<Any?, Any?, Any?>
                    // The group key is the active flag itself, and changed records whether it
                    // differs from the previous pass; that result later picks between a plain skip
                    // and a removal.
                    e.startReusableGroup(lVal)
                    val activeChanged = e.changed(lVal)
                    if (lVal) bindingVal(e, 0) else {
                        // While inactive, no node may have been emitted before deactivation,
                        // otherwise composition stops with a runtime error.
                        if (e.nodeCount != 0) EmptyMarker.runtimeError("No nodes can be emitted before calling dactivateToEndGroup")
                        if (!e.inserting) {
                            if (!activeChanged) {
                                e.skipReaderToGroupEnd()
                            } else {
                                // Inactive after being active: the span [group, end) is read
                                // first, the writer location is realized before the removal is
                                // queued, invalidations in that span are dropped, and the reader
                                // skips the group to stay aligned.
                                val movableContent = e.reader; val group = movableContent.currentGroup; val end = movableContent.currentEnd
                                val writer = e.changeListWriter
                                writer.realizeOperationLocation(false)
                                writer.changeList.operations.push(Bridge.removeCurrentGroup)
                                EmptyMarker.removeRange(group, end, e.invalidations)
                                e.reader.skipGroup()
                            }
                        }
                    }
                    // Leaving the group that started reuse resets reusingGroup to -1 and turns
                    // reuse off for later groups.
                    if (e.reusing && e.reader.parent == e.reusingGroup) { e.reusingGroup = -1; e.reusing = false }
                    e.end(false)
                } else { e.skipToGroupEnd() }
                Unit
            }
            1 -> { // draws into the given canvas and layer while observing snapshot reads
                val p1Typed = p1 as MutableStateHolder; val lVal = p2 as LayerHandle?
                val funcVal = first as ItemRequest; val r0 = funcVal.layoutNode
                // A detached node draws nothing and drawSkipped records that; otherwise the canvas
                // and layer are stored on the request before the draw block is passed to
                // observeReads, keyed by the request with onReadsChanged as callback.
                if (r0.isAttached()) {
                    funcVal.drawCanvas = p1Typed; funcVal.drawLayer = lVal
                    val snapshotObserver = (NodeOwners.requireOwner(r0) as ComposeView).snapshotObserver
                    snapshotObserver.observeReads(funcVal, NodeActionFunction.onReadsChanged, second as DrawBlock)
                    funcVal.drawSkipped = false
                } else { funcVal.drawSkipped = true }
                Unit
            }
            2 -> {
                // The incoming flags are read but unused; the stored flags with the lowest bit
                // set, for example 0 becoming 1, go through updateChangedFlags.
                val e = p1 as Composer; (p2 as Number).toInt()
                AndroidCompositionLocals_androidKt.a(first as ComposeView, second as Function2<Any?, Any?, Any?>, e, ComposeUtils.updateChangedFlags(changedFlags or 1))
                Unit
            }
            3 -> { // popup content: a layout node with semantics, position tracking and alpha
                val function = p1 as Composer; val flags = (p2 as Number).toInt()
                val lhs = first as PopupLayout
                val skipping = (flags and 3) != 2
                val changedFlag = flags and 1
                if ((function as ComposerImpl).shouldExecute(changedFlag, skipping)) {
                    // Each remembered slot follows one rule: when it holds the EMPTY marker the
                    // value is built and stored, otherwise the stored value is reused.
                    var threadVal = function.rememberedValue()
                    val empty = ComposerEmpty.EMPTY
                    if (threadVal === empty) { threadVal = PopupLambdas.popupSemantics; function.updateRememberedValue(threadVal) }
                    val typedThread = threadVal as Function1<Any?, Any?>
                    val lhsPresent = SemanticsModifiers.semantics(EmptyModifier.INSTANCE, false, typedThread)
                    val compareValue = function.changedInstance(lhs)
                    var threadVal3 = function.rememberedValue()
                    // Rebuilt on first use and whenever a different PopupLayout instance arrives,
                    // so the lambda refers to the current layout.
                    if (compareValue || threadVal3 === empty) { threadVal3 = PopupLayoutLambda(lhs, 1); function.updateRememberedValue(threadVal3) }
                    val modOnly = androidx.compose.ui.layout.a_2.e(lhsPresent, threadVal3 as Function1<Any?, Any?>)
                    // Passes 1.0 while lhs.canCalculatePosition is true and 0.0 otherwise.
                    val currentExpr = com.bumptech.glide.e_2.f(modOnly, if (lhs.canCalculatePosition) 1.0f else 0.0f)
                    val finalExpr = second as MutableState<Any?>
                    val exprComposer = finalExpr.value as Function2<Any?, Any?, Any?>
                    var depthRef = function.rememberedValue()
                    if (depthRef === empty) { depthRef = PopupMeasurePolicy.INSTANCE; function.updateRememberedValue(depthRef) }
                    val eventRef = depthRef as BannerStateHolder
                    val fragmentId = function.compositeKeyHash.hashCode()
                    val container = function.currentCompositionLocalMap()
                    val hasContainer = ComposedModifiers.materialize(currentExpr, function)
                    val factory = ComposeNodeSetters.nodeFactory
                    // A node is created from the factory only while inserting; on recomposition
                    // the existing node is reused and the setters below update it.
                    function.startNode()
                    if (function.inserting) { function.createNode(factory) } else { function.useNode() }
                    ComposeUtils.set(eventRef, ComposeNodeSetters.setMeasurePolicy, function)
                    ComposeUtils.set(container, ComposeNodeSetters.setCompositionLocals, function)
                    val g = ComposeNodeSetters.setCompositeKeyHash
                    // Written on insert or when the hash differs from the remembered value; an
                    // unchanged hash on recomposition means no write.
                    if (function.inserting || function.rememberedValue() != fragmentId) { ComposeSupport.applyKeyHash(fragmentId, function, fragmentId, g) }
                    ComposeUtils.set(hasContainer, ComposeNodeSetters.setModifier, function)
                    // The content is read from the state on every run, so replacing its value
                    // swaps the body; it gets changed flags 0 inside the node that end(true)
                    // closes.
                    exprComposer(function, 0)
                    function.end(true)
                } else function.skipToGroupEnd()
                Unit
            }
            4 -> { // reports a node change unless the node is already registered
                val i = (p1 as Number).toInt()
                val node = p2 as SemanticsEntry
                val tracker = second as NodeChangeTracker
                // The tracker is told first and the Unit signal is posted afterwards; an id
                // already in registered causes neither.
                if (!(first as ViewNodeRegistry).registered.contains(node.id)) {
                    tracker.onNodeChanged(i, node)
                    tracker.changes.post(Unit)
                }
                Unit
            }
            else -> { // descriptor pair equality
                // Any kind not matched above lands here and returns a Boolean: true only when p1
                // equals first and p2 equals second, two nulls counting as equal.
                val descA = p1 as DeclarationDescriptor?
                val descB = p2 as DeclarationDescriptor?
                descA == first as CallableDescriptor? && descB == second as CallableDescriptor?
            }
        }
    }
}
