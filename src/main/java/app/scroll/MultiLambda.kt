/*
 * Packs many small callbacks into one Function1 whose kind field picks a branch. Each branch casts
 * first, second, third and the single argument to the types it expects, then acts. The secondary
 * constructors fix the kind and, for the fling cases, reorder arguments so that the velocity ref
 * lands in second and the scope in third. The branches cover fling frames, job restarts, scroll
 * animation steps, drag-end velocity, placement, sheet settling, label clipping, text input,
 * navigation with analytics, and disposable effects. Most branches return Unit, while the
 * disposable-effect branches return an object used on disposal.
 */
package app.scroll

import actions.ScopedAction
import alignment.HorizontalAlignment
import analytics.AnalyticsEvent
import analytics.EventParams
import analytics.EventType
import android.content.Context
import androidx.lifecycle.v0_2
import androidx.lifecycle.y_2
import animation.AnimationScope
import animation.DrawHelpers
import checks.Preconditions
import composables.ComposableLambda
import coroutines.CoroutineBuilders
import coroutines.CoroutineScope
import coroutines.Job
import drawing.DrawContext
import effect.LaunchScope
import effects.DisposeEntryLambda
import gestures.DecayFlingBehavior
import gestures.DragNode
import gestures.DragStopped
import app.flow.internal.Orientation
import gestures.ScrollAnimationNode
import gestures.ScrollAnimationRequest
import gestures.ScrollByScope
import gestures.ScrollScope
import gestures.ScrollingLogicScope
import geometry.Packing
import header.HeaderContent
import input.InputNode
import input.PointerChange
import input.PointerInputNode
import keyboard.DelegatingKeyboardController
import keyboard.KeyboardController
import keys.KeyFactory
import launcher.LaunchHelpers
import app.dispatch.MeasureScope
import layout.Placeable
import layout.PlacementScope
import lazylist.LazyListScope
import mapping.ModelMappers
import material.BadgeOffsets
import material.OutlineDefaults
import material.SheetCompletionLambda
import material.SheetSettleLambda
import material.SheetState
import material.TooltipActionState
import mathutil.Rounding
import model.ItemChoice
import model.Product
import navigation.NavEntry
import navigation.NavHostController
import navigator.EntryNavigator
import navoptions.BottomNavOptions
import node.ContentDrawScope
import node.NodeUtils
import observers.StateObserver
import padding.PaddingValues
import results.ActivityResultData
import routes.Destination
import rows.ContentTypeLambda
import rows.RowContentLambda
import runtime.DisposableEffectScope
import runtime.MutableStateBox
import runtime.StateValue
import semantics.AccessibilityAction
import semantics.SemanticsActions
import semantics.SemanticsConfiguration
import semantics.SemanticsReceiver
import shell.MainViewModel
import size.SizeBox
import statelist.ObservableList
import tasks.ValueBlockLambda
import textfield.LabelSizeHolder
import textfield.ScrollOffsetNode
import tokens.BadgeTokens
import tracking.AxisVelocityTracker
import tracking.VelocityTracking
import transform.DrawTransform
import ui.DisposeAction
import ui.ItemKeys
import ui.KeyboardActionScope
import units.Velocity
import velocity.VelocityTrackerState
import views.HostView
import kotlin.jvm.internal.Ref
import kotlin.math.max
import kotlin.math.min

// Shared Function1 implementation; kind selects which captured behaviour runs.
class MultiLambda(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val kind: Int
) : Function1<Any?, Any?> {

    /**
     * Kind 0 puts the last-offset ref in first, the velocity ref in second and the scope in third,
     * which is the order that branch 0 casts.
     */
    constructor(offsetRef: Ref.FloatRef, scope: ScrollByScope, velocityRef: Ref.FloatRef) :
        this(offsetRef, velocityRef, scope, 0)

    /**
     * Kind 3 uses the same slot layout as kind 0, with a ScrollScope in third.
     */
    constructor(offsetRef: Ref.FloatRef, scope: ScrollScope, velocityRef: Ref.FloatRef, behavior: DecayFlingBehavior) :
        this(offsetRef, velocityRef, scope, 3)

    /**
     * Kind 1 takes a ref to the current job, the scope to launch in, and the three-argument block
     * to run for each value.
     */
    constructor(jobRef: Ref.ObjectRef<*>, scope: LaunchScope, block: Function3<*, *, *, *>) :
        this(jobRef, scope, block, 1)

    /**
     * Kind 2 puts the node in first, the job to cancel in second and the logic scope in third.
     */
    constructor(node: ScrollAnimationNode, request: ScrollAnimationRequest, job: Job, logicScope: ScrollingLogicScope) :
        this(node, job, logicScope, 2)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            // Per-frame fling step that scrolls by how far the animated value moved since the
            // previous frame and records the current velocity in second.
            0 -> {
                val offsetRef = first as Ref.FloatRef
                val decayAnimation = third as ScrollByScope
                val velocityRef = second as Ref.FloatRef
                val it = p1 as AnimationScope
                val currentOffsetBeforeUpdate = (it.valueState.value as Number).toFloat()
                // Example: the previous offset was 40 and the animation is now at 55, so delta is
                // 15 and scrollBy is asked to move 15.
                val delta = currentOffsetBeforeUpdate - offsetRef.element
                val consumed = decayAnimation.scrollBy(delta)
                // The value read after scrollBy becomes the baseline for the next frame's delta.
                val currentOffset = (it.valueState.value as Number).toFloat()
                offsetRef.element = currentOffset
                val v = (it.typeConverter.convertFromVector.invoke(it.velocityVector) as Number).toFloat()
                // The velocity is stored on every frame, so it holds the latest value when the
                // animation stops or is cancelled.
                velocityRef.element = v
                // If the scope absorbed less than delta by more than half a pixel, the animation
                // is cancelled. For example, 15 asked and 9 consumed leaves a gap of 6. The
                // velocity stored above then stays as the fling's leftover velocity.
                if (Math.abs(delta - consumed) > 0.5f) {
                    it.cancelAnimation()
                }
            }
            // Each call cancels the job from the previous call, if there is one, before launching
            // the block with this call's argument. This leaves at most one job from this callback
            // uncancelled.
            1 -> {
                val job = first as Ref.ObjectRef<Job?>
                val scope = second as LaunchScope
                val callback = third as Function3<Any?, Any?, Any?, Any?>
                job.element?.cancel(null)
                // The new job is kept in the ref so that the next call can cancel it.
                job.element = CoroutineBuilders.launch(scope, null, null, ValueBlockLambda(callback, p1, null), 3)
            }
            // Scroll animation step that turns the animated float into an offset along the node's
            // direction and performs the scroll through the logic scope. It then converts the
            // consumed offset back to a float with the same sign convention.
            2 -> {
                val state = first as ScrollAnimationNode
                val scope = second as Job
                val consumer = third as ScrollingLogicScope
                val value = p1 as Float
                // The direction factor makes value and consumed comparable. When positiveDirection
                // is false, value 10 becomes distance -10, and a consumed -10 maps back to 10.
                val direction = if (state.positiveDirection) 1f else -1f
                val distance = direction * value
                val logic = state.scrollingLogic
                val adjusted = logic.reverseIfNeeded(logic.toOffset(distance))
                val consumerLogic = consumer.logic
                val consumedAdjusted = consumerLogic.performScroll(consumerLogic.scrollScope, adjusted, 1)
                val consumed = logic.toFloat(logic.reverseIfNeeded(consumedAdjusted)) * direction

                // If less was consumed than requested, for example 6 of 10, the job in second is
                // cancelled with a message that carries both numbers.
                if (Math.abs(consumed) < Math.abs(value)) {
                    scope.cancel(CoroutineBuilders.cancellationException("Scroll animation cancelled because scroll was not consumed ($consumed < $value" + ")", null))
                }
            }
            3 -> {
                val offsetRef = first as Ref.FloatRef
                val decayAnimation = third as ScrollScope
                val velocityRef = second as Ref.FloatRef
                val it = p1 as AnimationScope
                val currentOffsetBeforeUpdate = (it.valueState.value as Number).toFloat()
                val delta = currentOffsetBeforeUpdate - offsetRef.element
                val consumed = decayAnimation.scrollBy(delta)
                val currentOffset = (it.valueState.value as Number).toFloat()
                offsetRef.element = currentOffset
                val v = (it.typeConverter.convertFromVector.invoke(it.velocityVector) as Number).toFloat()
                velocityRef.element = v
                if (Math.abs(delta - consumed) > 0.5f) {
                    it.cancelAnimation()
                }
            }
            // Drag-end handler that adds the final pointer change to the tracker and computes
            // velocity capped by the view configuration's maximum fling velocity. It resets both
            // axis trackers, then sends a DragStopped event if the drag node has a channel.
            4 -> {
                val drag = first as VelocityTrackerState
                val vertical = drag.yTracker as AxisVelocityTracker
                val horizontal = drag.xTracker as AxisVelocityTracker
                val change = second as InputNode
                val velocityTracker = third as DragNode
                VelocityTracking.addChange(drag, p1 as PointerChange, 0L)
                val pointerInput = change as PointerInputNode
                val density = NodeUtils.requireLayoutNode(pointerInput)
                val durationForExitingRequests = density.viewConfiguration.maximumFlingVelocity()
                // The same maximum is used for both axes, and packFloats holds x and y in one
                // Velocity value.
                val maximumVelocity = Packing.packFloats(durationForExitingRequests, durationForExitingRequests)
                // Throws if either component is not above zero, and the negated comparison also
                // rejects NaN.
                if (!(Velocity.x(maximumVelocity) > 0f) || !(Velocity.y(maximumVelocity) > 0f)) {
                    Preconditions.throwIllegalArgument("maximumVelocity should be a positive value. You specified=" + (Velocity.describe(maximumVelocity)))
                }

                val calculateVelocity = Packing.packFloats(
                    horizontal.calculateVelocity(Velocity.x(maximumVelocity)),
                    vertical.calculateVelocity(Velocity.y(maximumVelocity))
                )
                kotlin.collections.f_2.p(horizontal.samples, null)
                // Resetting index and lastTimestamp to 0 means the next drag's samples do not
                // continue this drag's history.
                horizontal.index = 0
                kotlin.collections.f_2.p(vertical.samples, null)
                vertical.index = 0
                drag.lastTimestamp = 0L
                val velocityTrackerAddPointsFunction = velocityTracker.channel

                if (velocityTrackerAddPointsFunction != null) {
                    // Any NaN component is sent as 0, so receivers never see NaN.
                    val combinedVelocity =
                        Packing.packFloats(if (Velocity.x(calculateVelocity).isNaN()) 0f else Velocity.x(calculateVelocity),
                            if (Velocity.y(calculateVelocity).isNaN()) 0f else Velocity.y(calculateVelocity))
                    velocityTrackerAddPointsFunction.trySend(DragStopped(combinedVelocity))
                }
            }
            // Badge placement that puts the anchor at the origin first and then places the badge.
            // The badge offsets are chosen by whether the badge is wider than the standard badge
            // size.
            5 -> {
                val needDownMeasure = first as Placeable
                val widthConstraints = second as MeasureScope
                val constraints = third as Placeable
                val scope = p1 as PlacementScope
                // Wider badges use the content offsets, small ones the plain offset.
                val needDownMeasureValue = needDownMeasure.width > widthConstraints.roundToPx(BadgeTokens.badgeSize)
                val widthAxis = if (needDownMeasureValue) BadgeOffsets.contentHorizontalOffset else BadgeOffsets.plainOffset
                val heightAxis = if (needDownMeasureValue) BadgeOffsets.contentVerticalOffset else BadgeOffsets.plainOffset

                PlacementScope.place(scope, constraints, 0, 0)
                // The badge's x is the smaller of two values: the anchor width minus the
                // horizontal offset, and the horizontal limit minus the badge width. For example,
                // an anchor width of 48 with a 12 px offset gives 36 when the limit is far away.
                val availableWidth =
                    min(
                        constraints.width - widthConstraints.roundToPx(widthAxis),
                        scope.edgeOffset(BadgeOffsets.horizontalLimit, Float.POSITIVE_INFINITY).toInt() -
                                needDownMeasure.width)

                // The badge's y is at least the value given by the vertical limit. For example, a
                // 6 px offset with a 16 px tall badge gives -10 unless that limit is higher.
                val availableHeight =
                    max(widthConstraints.roundToPx(heightAxis) - needDownMeasure.height,
                       scope.edgeOffset(BadgeOffsets.verticalLimit, Float.NEGATIVE_INFINITY).toInt())
                PlacementScope.place(scope, needDownMeasure, availableWidth, availableHeight)
            }
            6 -> {
                val scope = first as CoroutineScope
                val sheetState = second as SheetState
                val onComplete = third as Function0<*>
                val target = p1 as Float
                CoroutineBuilders.launch(
                        scope,
                        null,
                        null,
                        SheetSettleLambda(sheetState, target, null, 1),
                        3
                ).invokeOnCompletion(
                        SheetCompletionLambda(
                                sheetState,
                                onComplete,
                                1
                        )
                )
            }
            // Outlined-field drawing that draws content with a clip rectangle set from the label's
            // span when the label has a width. With no label width, content is drawn without
            // clipping.
            7 -> {
                val state = first as LabelSizeHolder
                val manager = second as PaddingValues
                val indentState = third as HorizontalAlignment
                val scope = p1 as ContentDrawScope

                val labelSize = (state.get() as SizeBox).packed
                // The upper 32 bits of the packed size hold the width's float bits, and the lower
                // 32 bits, read further down, hold the height.
                val sizeFloat = Float.fromBits((labelSize shr 32).toInt())
                if (sizeFloat > 0f) {
                    val underlineWidthPx = scope.toPx(OutlineDefaults.labelPadding)
                    val canvasScope = scope.canvasScope
                    val start = scope.toPx(manager.calculateStartPadding(scope.layoutDirection))
                    val end = scope.toPx(manager.calculateEndPadding(scope.layoutDirection))
                    val indentWidthPx = Float.fromBits((canvasScope.size() shr 32).toInt())
                    // This is the width between start and end padding, within which the alignment
                    // places the label.
                    val maxOffsetToBeCentered = indentWidthPx - start - end
                    val effectiveUnderlineBoxWidth =
                            indentState.align(Rounding.roundToInt(sizeFloat), Rounding.roundToInt(maxOffsetToBeCentered), scope.layoutDirection)

                    // Example: a 200 px canvas with 16 px padding on each side leaves 168. A
                    // centred 40 px label gets 64, so offsetFromStart is 80 and center is 100.
                    val offsetFromStart = effectiveUnderlineBoxWidth + start
                    val center = offsetFromStart + sizeFloat / 2

                    // With 4 px label padding the span is 76 to 124. The start is floored at 0 and
                    // the end is capped at the canvas width, so the clip stays within the canvas.
                    val startPadded = (center - sizeFloat / 2 - underlineWidthPx).let {
                        if (it < 0) 0f else it
                    }
                    val endWidth = Float.fromBits((canvasScope.size() shr 32).toInt())
                    val endPadded = (center + sizeFloat / 2 + underlineWidthPx).let {
                        if (it > endWidth) endWidth else it
                    }
                    val labelHeight = Float.fromBits((labelSize and 0xffffffffL).toInt())
                    // The clip's vertical band is plus or minus half the label height around y =
                    // 0, so a 20 px label gives -10 to 10.
                    val left = -labelHeight / 2
                    val right = labelHeight / 2

                    val c = canvasScope.drawContext
                    val fCopy = c.currentSize()
                    c.canvas().save()
                    // The finally block calls restoreCanvas with the size captured before save,
                    // even if drawing throws.
                    try {
                        ((c.transform as DrawTransform).drawContext as DrawContext).canvas().clipRect(startPadded, left, endPadded, right, 0)
                        scope.drawContent()
                    } finally {
                        DrawHelpers.restoreCanvas(c, fCopy)
                    }
                } else {
                    scope.drawContent()
                }
            }
            // Passes the product info, relabelled with the choice's label, to the first function,
            // using an empty string when the label is null. It then passes the detail to the third
            // function only if the detail is non-null.
            8 -> {
                val transform = first as Function1<Any?, Any?>
                val uiState = second as Product
                val function = third as Function1<Any?, Any?>
                val value = p1 as ItemChoice
                val info = uiState.info
                val label = value.label
                transform(ModelMappers.withLabel(info, label ?: ""))
                val detail = value.detail
                if (detail != null) {
                    function(detail)
                }
            }
            // Sets the primary semantics action to an AccessibilityAction built from message and a
            // ScopedAction over the coroutine scope and tooltip state.
            9 -> {
                val message = first as String
                val html = second as CoroutineScope
                val color = third as TooltipActionState
                val regex = p1 as SemanticsReceiver
                val replacementMessage = ScopedAction(25, html, color)
                (regex as SemanticsConfiguration).set(SemanticsActions.primaryAction, AccessibilityAction(message, replacementMessage))
            }
            // Places the content shifted by the scroll offset along the node's orientation only.
            // During lookahead, the offset comes from the lookahead value instead of the current
            // one.
            10 -> {
                val thiz = first as MeasureScope
                val pointerSlop = second as ScrollOffsetNode
                val constraints = third as Placeable
                val scope = p1 as PlacementScope

                val delta = if (thiz.isLookingAhead()) {
                    pointerSlop.scrollState.lookaheadOffsets().offsetFor((pointerSlop.scrollState.lookaheadValue as StateValue).value)
                } else {
                    pointerSlop.scrollState.currentOffset()
                }
                // For a horizontal node with offset -30.4, x is -30.4 and y is 0, so after
                // rounding the content goes to (-30, 0).
                val x = if (pointerSlop.orientation == Orientation.Horizontal) delta else 0f
                val y = if (pointerSlop.orientation == Orientation.Vertical) delta else 0f
                scope.inMotionFrame = true
                scope.placeAt(
                        constraints, Rounding.roundToInt(x), Rounding.roundToInt(y),
                        0f
                )
                scope.inMotionFrame = false
            }
            // Adds the entry to the list when the effect starts. It returns a DisposeEntryLambda
            // that holds the navigator, the entry and the list for disposal.
            11 -> {
                val entries = first as ObservableList
                val l = second as NavEntry
                val m = third as EntryNavigator
                p1 as DisposableEffectScope
                entries.add(l)
                return DisposeEntryLambda(m, l, entries, 2)
            }
            // Text input pipeline that applies the optional filter, then truncates to maxLength,
            // then calls onValid. A null filter or maxLength skips its step.
            12 -> {
                val filter = first as Function1<String, String>?
                val maxLength = second as Int?
                val onValid = third as Function1<String, Any?>
                var on = p1 as String
                if (filter != null) {
                    on = filter(on)
                }
                if (maxLength != null) {
                    // Truncation runs after filtering, so the filter's output is also bounded. For
                    // example, maxLength 5 turns "abcdefg" into "abcde".
                    if (on.length > maxLength) {
                        on = on.substring(0, maxLength)
                    }
                }
                onValid(on)
            }
            // Ignores the result data and calls handleActivityResult with the mapper, scope and
            // context.
            13 -> {
                val uiToDomain = first as Function1<Any?, Any?>
                val validator = second as CoroutineScope
                val applicant = third as Context
                p1 as ActivityResultData

                LaunchHelpers.handleActivityResult(uiToDomain, validator, applicant, null)
            }
            // Bottom-bar tap that maps the route to a tab name, using an empty name for any
            // unlisted route. It tracks a SELECT_CONTENT event, then navigates.
            14 -> {
                val viewModel = first as MainViewModel
                val navController = second as NavHostController
                val destination = third as Destination?
                val route = p1 as String
                val mainTab =
                    if (route == "home_graph") "Home" else if (route == "shopping_graph") "Shopping" else if (route == "basket_graph") "Basket" else if (route == "wishlist_graph") "Wishlist" else if (route == "account_graph") "Account" else ""
                val newEvent = EventParams("navbottom_bar", mainTab, null)
                val event = AnalyticsEvent(EventType.SELECT_CONTENT, newEvent)
                viewModel.analytics.track(event)
                // isCurrent is false when destination is null, because a null route never equals a
                // String.
                val isCurrent = route == destination?.route
                navController.navigate(
                    route,
                    BottomNavOptions(navController, isCurrent)
                )
            }
            // Hides the keyboard when a controller is present, then passes the stored text to
            // toggle.
            15 -> {
                val checked = first as KeyboardController?
                val toggle = second as Function1<String, Any?>
                val text = third as String
                p1 as KeyboardActionScope
                if (checked != null) (checked as DelegatingKeyboardController).hide()
                toggle(text)
            }
            // Creates a HostView for the context and hands it to factory. It returns a
            // DisposeAction that holds render and that view.
            16 -> {
                val factory = first as Function1<Any?, Any?>
                val context = second as Context
                val render = third as Function1<Any?, Any?>
                p1 as DisposableEffectScope
                val composeView = HostView(context, 1)
                factory(composeView)
                return DisposeAction(17, render, composeView)
            }
            // Fills a lazy list with one header item for title. It then adds one item per list
            // element, with keys, content types and row content built from the list, and passes
            // function to the row content.
            17 -> {
                val list = first as List<*>
                val title = second as String
                val function = third as Function1<Any?, Any?>
                val scope = p1 as LazyListScope
                val headerContent = HeaderContent(title, 13)
                LazyListScope.item(scope, null, ComposableLambda(true, 2093923419, headerContent), 3)
                val keyFactory = KeyFactory(21)
                val size = list.size
                val itemKeys = ItemKeys(14, keyFactory, list)
                val contentTypes = ContentTypeLambda(list, 13)
                val rowContent = RowContentLambda(list, function, 3)
                scope.items(size, itemKeys, contentTypes, ComposableLambda(true, 802480018, rowContent))
            }
            else -> {
                // Every kind not matched above builds a StateObserver over binding and passes it
                // with lifecycleOwner to changeProvider. It returns a DisposeAction that holds
                // both.
                val changeProvider = first as v0_2
                val lifecycleOwner = second as y_2
                val binding = third as MutableStateBox
                p1 as DisposableEffectScope
                val observer = StateObserver(binding, 2)
                changeProvider.e(lifecycleOwner, observer)
                return DisposeAction(18, changeProvider, observer)
            }
        }
        // Branches that do not return early yield Unit.
        return Unit
    }
}
