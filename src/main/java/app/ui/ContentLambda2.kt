/*
 * Bundles ten unrelated callbacks into one Function1 object: the kind field picks the branch in
 * invoke, and each branch casts the five generic fields and the argument to the types it needs, so
 * a kind paired with the wrong values fails with ClassCastException. Branches cover drawing a
 * vertical line, filling lazy lists, registering a result launcher, reacting to a store click,
 * copying node data into dispatch parameters, consuming drag deltas, slicing a back stack and
 * building a camera preview view. Fields are fixed at construction, so the same instance runs the
 * same branch on every call, with only the argument changing.
 */
package app.ui

import android.content.Context
import android.graphics.Paint
import android.os.Bundle
import java.util.concurrent.Executors

class ContentLambda2(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val fifth: Any?,
    @JvmField val kind: Int,
) : Function1<Any?, Any?> {

    /**
     * Takes the five values in a different order than the primary constructor, remaps them to
     * first through fifth, and always selects the kind 6 branch.
     */
    constructor(
        third: app.layout.DrawScopeHolder?,
        first: app.bridge.InvokeDispatcher?,
        second: app.layout.LayoutOptions?,
        fourth: InputHandler?,
        fifth: Function1<*, *>?,
    ) : this(first, second, third, fourth, fifth, 6)

    /**
     * Returns Unit for most branches; kind 2 returns a BannerReference, kinds 5 and 7 return
     * Booleans and the default branch returns the created preview view.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val effect = first as app.dispatch4.EffectState
                val placement = second as app.layout.LayoutPlacement
                val holder = third as app.layout.DrawScopeHolder
                val focus = fourth as FocusState
                val brush = fifth as app.graphics.BorderBrush
                val scope = p1 as app.ui.actions.FrameScope
                scope.prepare()
                val drawState = scope.drawState
                // A level of exactly 0 skips all drawing, so nothing is painted and the cached
                // paint is left untouched.
                val level = effect.state.current()
                if (level == 0.0f) {
                } else {
                    val packed = holder.packedRange
                    val base = app.range.PackedRangeUtil.base
                    // The high 32 bits of the packed range are mapped through the placement to get
                    // the offset whose bounds locate the line.
                    val offset = placement.mapOffset((packed shr 32).toInt())
                    val layout = focus.currentLayout()
                    val bounds = if (layout != null) {
                        (layout.result.boundsAt(offset))
                    } else {
                        // Without a current layout the bounds collapse to zero, so the line is
                        // still drawn, at the left edge with zero height.
                        app.geometry.MeasureResult(0.0f, 0.0f, 0.0f, 0.0f)
                    }

                    // The line width is floored to whole pixels and never drops below 1, so a
                    // width of 0.6 px becomes 1 and 2.7 px becomes 2.
                    var strokeWidth = Math.floor(scope.toPx(LayoutConstants.LINE_WIDTH).toDouble()).toFloat()
                    if (strokeWidth < 1.0f) {
                        strokeWidth = 1.0f
                    }
                    val left = bounds.left
                    // Keeps the line inside [halfWidth, width - halfWidth]
                    var halfWidth = strokeWidth / 2
                    var x = left + halfWidth
                    // The high 32 bits of the packed size hold the width as float bits.
                    val maxX = Float.fromBits((drawState.packedSize() shr 32).toInt()) - halfWidth
                    if (x > maxX) {
                        x = maxX
                    }
                    // When x ends up at or above halfWidth, halfWidth is overwritten with x, so
                    // from here halfWidth holds the clamped position rather than half the stroke.
                    if (!(x < halfWidth)) {
                        halfWidth = x
                    }

                    // Odd widths land on a half pixel and even widths on a whole pixel, e.g.
                    // position 10.6 gives 10.5 for width 3 and 11.0 for width 2.
                    val lineX: Float = if ((strokeWidth.toInt()) % 2 == 1) {
                        ((Math.floor(halfWidth.toDouble()).toFloat() + 0.5f))
                    } else {
                        (Math.rint(halfWidth.toDouble()).toFloat())
                    }

                    // x and y are packed into one long per point
                    val top = bounds.top
                    // The same lineX is used for both ends, so the segment is always vertical,
                    // running from bounds.top to bounds.bottom.
                    val start = (java.lang.Float.floatToRawIntBits(lineX).toLong() shl 32) or (java.lang.Float.floatToRawIntBits(top).toLong() and 0xffffffffL)

                    val bottom = bounds.bottom
                    val end = (java.lang.Float.floatToRawIntBits(lineX).toLong() shl 32) or (java.lang.Float.floatToRawIntBits(bottom).toLong() and 0xffffffffL)

                    val canvas = drawState.canvasHolder.canvas
                    var paint = drawState.paint
                    // The paint is created once and cached on drawState, so later frames reuse it
                    // and only the guarded changes below run.
                    if (paint == null) {
                        paint = app.graphics.PathEffectFilter.create()
                        paint.S(1)
                        drawState.paint = paint
                    }
                    val androidPaint = paint.c as Paint

                    // The brush is applied with the level and the draw size before the remaining
                    // settings are forced, so those settings win over anything the brush changes.
                    brush.apply(level, drawState.packedSize(), paint)
                    if (paint.e != null) {
                        paint.L(null)
                    }
                    if (paint.b != 3) {
                        paint.J(3)
                    }
                    // Each setting is compared first and set only when it differs, which avoids
                    // redundant updates on the reused paint.
                    if (androidPaint.strokeWidth != strokeWidth) {
                        paint.R(strokeWidth)
                    }
                    if (androidPaint.strokeMiter != 4.0f) {
                        androidPaint.strokeMiter = 4.0f
                    }
                    if (paint.y() != 0) {
                        paint.P(0)
                    }
                    if (paint.z() != 0) {
                        paint.Q(0)
                    }
                    if (paint.f != null) {
                        paint.N(null)
                    }
                    if (!androidPaint.isFilterBitmap) {
                        paint.M(1)
                    }

                    canvas.drawLine(start, end, paint)
                }
                return Unit
            }
            1 -> {
                // All five values are passed to the item content, while the key getter only sees
                // the entries list.
                val entries = first as List<*>
                val primaryState = second as app.state.MutableValueState
                val secondaryState = third as app.state.MutableValueState
                val otherEntries = fourth as List<*>
                val extraState = fifth as app.state.MutableValueState
                val scope = p1 as app.list.LazyListScope
                val size = entries.size

                // The list gets one item per entry, with keys produced from the same list, so keys
                // and items stay index-aligned.
                val keyGetter = app.product.ui.ListItemGetterLambda(entries, 4)
                val content = app.filter.PickupFilterLambda(entries, primaryState, secondaryState, otherEntries, extraState)
                val composable = app.compose.ComposableLambda(true, 802480018, content)
                scope.items(size, null, keyGetter, composable)
                return Unit
            }
            2 -> {
                val holder = first as app.result.ResultHolder
                val registry = second as app.registry.BasketMessageResponse
                val key = third as String
                val contract = fourth as app.contract.ResultContract
                val state = fifth as app.state.MutableValueState
                val effectScope = p1 as app.compose.ComposeScope
                // The launcher is stored on the holder so it can be used after this call; the
                // registration reports back through a lambda that captures the state.
                holder.launcher = registry.register(key, contract, app.result.ResultLambda(state))
                val bannerRef = BannerReference(holder, 6)
                return bannerRef
            }
            3 -> {
                val listState = first as app.state.MutableValueState
                val itemCollection = second as app.model.ItemCollection
                val onClick = third as Function0<*>
                val range = fourth as app.filter2.ValueRange
                val extraState = fifth as app.state.MutableValueState
                val scope = p1 as app.list.LazyListScope
                // The list is read from the state when the lambda runs, so the item count reflects
                // the value at that moment.
                val value = listState.value as List<*>
                val size = value.size

                val keyGetter = app.product.ui.ListItemGetterLambda(value, 7)
                val content = app.filter2.ListSectionContent(value, itemCollection, onClick, range, extraState, listState, 0)
                val composable = app.compose.ComposableLambda(true, 802480018, content)
                scope.items(size, null, keyGetter, composable)
                return Unit
            }
            4 -> {
                val methods = first as List<*>
                val paymentMethod = second as shop.model.PaymentMethod
                val coroutineScope = third as app.task.CoroutineScopeHolder
                val listState = fourth as app.list.LazyListState
                val onSelect = fifth as Function1<*, *>
                val scope = p1 as app.list.LazyListScope

                // Header, payment method rows and footer are added in this order, so the header
                // always sits before the first method and the footer after the last.
                app.list.LazyListScope.addItem(scope, null, app.payment.PointUtils.header, 3)
                val count = methods.size

                val keyGetter = app.callback.ShippingMethodsSection(methods, 27)
                val content = app.basket.PaymentMethodItems(methods, paymentMethod, coroutineScope, listState, onSelect)
                app.list.LazyListScope.addItems(scope, count, keyGetter, app.compose.ComposableLambda(true, 132957021, content))

                app.list.LazyListScope.addItem(scope, null, app.payment.PointUtils.footer, 3)
                return Unit
            }
            5 -> {
                val store = first as shop.model.Store
                val coroutineScope = second as app.task.CoroutineScopeHolder
                val selectedStore = third as app.state.MutableValueState
                val navigation = fourth as app.routing.NavigationHandler
                val service = fifth as app.store.StoreService
                val event = p1 as app.events.ItemEvent

                // The selection is updated synchronously before the coroutine starts, so the state
                // already holds the store while the launched work runs.
                selectedStore.setValue(store)

                app.task.CoroutineLauncher.launch(coroutineScope, null, null, app.analytics.SuspendStateMachine(navigation, service, store, null, 25), 3)

                // Returns true in every case, with no check on the event.
                return true
            }
            6 -> {
                val drawScopeHolder = third as app.layout.DrawScopeHolder?
                val dispatcher = first as app.bridge.InvokeDispatcher
                val layoutOptions = second as app.layout.LayoutOptions?
                val inputHandler = fourth as InputHandler?
                val callback = fifth as Function1<*, *>?
                val params = p1 as app.bridge.DispatchParams
                // A missing node leaves both values and the local service null, while the four
                // captured values are copied regardless.
                val node = dispatcher.node
                params.drawScopeHolder = drawScopeHolder
                params.layoutOptions = layoutOptions
                params.inputHandler = inputHandler
                params.callback = callback
                params.primaryValue = node?.primaryValue
                params.secondaryValue = node?.secondaryValue
                params.localService = if (node != null) app.node.NodeLookup.lookup(node, app.coroutines.suspend.CompositionLocals.service) as app.locals.LocalService? else null
                return Unit
            }
            7 -> {
                val policy = first as app.flow.internal.RetryPolicy
                val accumulated = second as kotlin.jvm.internal.Ref.ObjectRef<Any?>
                val lastValue = third as kotlin.jvm.internal.Ref.FloatRef
                val decay = fourth as app.flow.internal.FlingDecay
                val changed = fifth as kotlin.jvm.internal.Ref.BooleanRef
                val floatValue = p1 as Float

                // Takes at most one delta per call; with none waiting nothing changes and false is
                // returned.
                val delta = app.flow.internal.RetryPolicy.next(policy.queue)
                if (delta != null) {
                    policy.consume(delta)
                    val combined = (accumulated.element as app.flow.DragDelta).combine(delta)
                    accumulated.element = combined
                    // The combined amount is scaled and clamped before storing, and changed is set
                    // only when it moves a non-negligible distance from the incoming value.
                    lastValue.element = decay.clamp(decay.scale(combined.amount))
                    changed.element = !app.flow.internal.ThresholdUtils.isNegligible(lastValue.element - floatValue)
                }
                return (delta != null)
            }
            8 -> {
                val visited = first as kotlin.jvm.internal.Ref.BooleanRef
                val entries = second as java.util.ArrayList<Any?>
                val nextIndex = third as kotlin.jvm.internal.Ref.IntRef
                val handler = fourth as app.navigator.BackStackHandler
                val arguments = fifth as Bundle?
                val entry = p1 as app.ui.navigation.NavBackStackEntry
                // Marked visited on every call, even when the entry is not in the list.
                visited.element = true
                val indexOf = entries.indexOf(entry)
                // Returns the entries from the last consumed index up to and including this one,
                // then advances nextIndex, e.g. with nextIndex 2 and the entry at index 4 the
                // slice is indices 2 to 4 and nextIndex becomes 5.
                val list: List<*> = if (indexOf != -1) {
                    val start = nextIndex.element
                    val end = indexOf + 1
                    val subList = entries.subList(start, end)
                    nextIndex.element = end
                    subList
                } else emptyList<Any>()
                handler.dispatch(entry.id, arguments, entry, list)
                return Unit
            }
            else -> {
                val coroutineScope = first as app.task.CoroutineScopeHolder
                val scaleType = second as app.ui.DisposeAction
                val onResult = third as Function1<*, *>
                val lifecycleOwner = fourth as androidx.lifecycle.y_2
                val filterHolder = fifth as app.camera.FilterHolder
                val context = p1 as Context

                val previewView = app.preview.PreviewFilterView(context)
                previewView.setScaleType(scaleType)
                previewView.setLayoutParams(app.screen.FilterComposables.layoutParams)

                // Preview use case drawing into the view's surface
                val previewOptions = app.camera.capture.CaptureRequestConfig(2)
                val previewConfig = app.cameraconfig.PreviewConfig(app.cameraconfig.OptionsBundle.from(previewOptions.options))
                app.cameraconfig.ConfigChecks.validate(previewConfig)
                val preview = app.camera.PreviewSetup(previewConfig)

                preview.mode = app.camera.PreviewSetup.DEFAULT_MODE
                preview.setSurfaceProvider(previewView.getSurfaceProvider())

                // Analysis use case whose results go to the callback on a single worker thread
                val analysisOptions = app.camera.capture.CaptureRequestConfig(1)
                analysisOptions.options.insert(app.cameraconfig.ZoomSettings.modeOption, 0)
                val analysisConfig = app.cameraconfig.ZoomSettings(app.cameraconfig.OptionsBundle.from(analysisOptions.options))
                app.cameraconfig.ConfigChecks.validate(analysisConfig)

                val analysis = app.camera.ImageAnalysisSetup(analysisConfig)
                // A new single-thread executor is created each time this branch runs, and the same
                // executor is given to both the analyzer state and the analysis setup.
                val service = Executors.newSingleThreadExecutor()
                val analyzer = androidx.credentials.playservices.controllers.CreateRestoreCredential.a_2(onResult, 3)

                // The analysis lock is taken before the state lock, so any other code taking both
                // must use the same order.
                synchronized(analysis.lock) {
                    val state = analysis.analyzerState
                    if (state != null) {
                        val listener = app.bridge.CallbackDispatcher(analyzer, 28)
                        synchronized(state.lock) {
                            state.listener = listener
                            state.executor = service
                        }
                    }

                    // Activation happens only when no analyzer was set before, so a later call
                    // just replaces executor and analyzer.
                    if (analysis.analyzer == null) {
                        analysis.activate()
                    }

                    analysis.executor = service
                    analysis.analyzer = analyzer
                }

                // Preview and analysis are passed to a launched coroutine along with the lifecycle
                // owner, while the view is returned at once and may show nothing until that work
                // runs.
                app.task.CoroutineLauncher.launch(coroutineScope, null, null, ErrorHandler(context, lifecycleOwner, filterHolder, preview, analysis, null, 13), 3)
                return previewView
            }
        }
    }
}
