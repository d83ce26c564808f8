/*
 * Adapts many unrelated callbacks to one single-argument function type. Each instance pairs a
 * receiver with an integer kind, and invoke casts the receiver and argument to the types that kind
 * expects, then runs that branch. Branches share no state with each other; each reads or mutates
 * only its own receiver, such as a cached border bitmap, a drag carry, a stored alert map or a
 * navigation entry. The largest branch, kind 6, turns a border width, brush and outline into a
 * draw command and keeps paths and an offscreen bitmap on its receiver between calls. A receiver
 * or argument of the wrong type for the chosen kind fails with ClassCastException.
 */
package app.dispatch4

import app.ui.DisposeAction
import actions.PointerMoveCallback
import app.ui.StopCancelAction

import layout.Coordinates

import android.app.Dialog
import android.content.Intent
import android.view.View

import androidx.lifecycle.p0_2
import androidx.lifecycle.z0_2

import app.cards.b0_2
import app.cards.e0_2
import app.cards.p2_2
import app.cards.zh_2

import semantics.NodeInvalidation
import semantics.VisitedNode

import com.braze.Braze
import com.braze.models.IBrazeLocation

import app.text.SwitchLambda
import app.text.ValueMapper

import graphics.BorderBrush
import graphics.ColorCount
import graphics.ColorFilterHolder
import graphics.ColorUtils
import graphics.LayoutSupport
import graphics.PathShape
import graphics.PointUtils
import graphics.RectangleSlice
import graphics.ShadowBrushNode
import graphics.ShapeSlice

import app.basket2.CheckoutViewModel

import border.BasketBonusHolder
import border.CachedBorderDraw
import app.ui.actions.LayoutHelper
import app.coroutines2.LayoutState
import border.RectBorderDraw
import border.RoundedBorderDraw
import border.SwitchLambdaOwner

import latam.valnodor.MainActivity

import serializers.ClassSerializerHolder
import serializers.SingletonSerializer

import scrolling.ExtensionOutput
import scrolling.RenderRequest
import scrolling.ViewportNode

import widgets.CatalogPage
import app.coroutines3.ViewCoordinator
import app.coroutines3.ViewPortKey

import app.home.HomeViewModel
import app.home.ScreenHolder

import material.BasketModel

import navigation.BannerStateHolder
import app.ui.navigation.NavBackStackEntry
import navigation.NavigationOptions

import app.compose.ComposeScope

import input.PointerChange
import input.PointerUtils

import canvas.DrawingScope
import canvas.EmptyBrush
import canvas.RenderContext
import canvas.StrokeStyle

import geometry.DurationValue
import geometry.PackedOffset
import geometry.PathSegment

import units.DimensionUtils

import app.address2.TaggedWrapper

import text.AnnotatedRange
import text.LinkAnnotationBase
import text.LinkAnnotationHolder
import text.LinkAnnotationHolderLink
import text.LinkAnnotationHolderMain

import properties.SemanticsScope

import preferences.EventDispatcher
import preferences.EventPayload

import storage.StorageCache

import descriptors.SerialDescriptorBuilder

import shop.model.AppError
import shop.model.ErrorCode

import results.SuccessResult

import coroutines.CoroutineBuilders

import player.listener.PlayerListener
import app.tasks2.YouTubePlayer
import youtube.YouTubePlayerImpl

import app.feedback.FeedbackHolder

import app.ui.helpers.LayoutUtils

import app.ui4.ComposeUiHelpers

import app.util5.UiUtils

import app.livedata.FlowLiveData

import events.LayoutEvent

import kotlin.NoWhenBranchMatchedException

import kotlin.jvm.internal.Ref
import kotlin.jvm.internal.TypeReference

import kotlin.math.ceil
import kotlin.math.min

import kotlin.reflect.KTypeProjection
import kotlin.reflect.KVariance

// Runs one of several bundled callbacks, selected by [kind], against [receiver].
class SwitchFunction(
    val receiver: Any,
    val kind: Int,
) : (Any?) -> Any? {
    /**
     * Always selects the navigation-entry branch (kind 25); the options argument is accepted but
     * never read.
     */
    constructor(navigator: BannerStateHolder, options: NavigationOptions?) : this(navigator, 25)

    /**
     * The result type depends on the branch: side-effect branches return Unit, and the others
     * return a string, Boolean, Float, offset, dispose action, entry or null.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> { (receiver as Modifier2).onEvent(p1 as LayoutEvent); Unit }
        // The listener is added inside the player's lock, so the add cannot interleave with other
        // code that synchronises on that lock.
        1 -> { (receiver as PlayerListener).let { listener -> (p1 as YouTubePlayer).let { player -> player as YouTubePlayerImpl; synchronized(player.lock) { player.listeners.add(listener) } } }; Unit }
        // An element that is the receiver collection itself prints as "(this Collection)" instead
        // of recursing into the collection's own string form.
        2 -> if (p1 === receiver) "(this Collection)" else p1.toString()
        // Formats one entry as key=value and prints "(this Map)" wherever the key or value is the
        // map itself, so a map holding itself under key k renders as "k=(this Map)".
        3 -> (receiver as AbstractMap<*, *>).let { outer -> (p1 as Map.Entry<*, *>).let { "${if (it.key === outer) "(this Map)" else it.key.toString()}=${if (it.value === outer) "(this Map)" else it.value.toString()}" } }
        4 -> {
            // A null variance means the star projection "*". INVARIANT leaves the type string
            // unchanged, and IN or OUT add a prefix, so an OUT projection of T becomes "out T".
            receiver as TypeReference
            (p1 as KTypeProjection).let { projection ->
                projection.variance?.let { variance -> val type = projection.type; var typeString = (type as? TypeReference)?.j(true) ?: type.toString(); when (variance) { KVariance.INVARIANT -> {}; KVariance.IN -> typeString = "in $typeString"; KVariance.OUT -> typeString = "out $typeString"; else -> throw NoWhenBranchMatchedException() }; typeString }
                    ?: "*"
            }
        }
        // Only a SuccessResult from parsing the intent continues; any other result is ignored
        // without a message.
        5 -> {
            (receiver as CheckoutViewModel).let { owner -> (p1 as Intent).let { intent -> owner.payPal.let { paypal ->
                if (paypal.parseResult(intent, owner.paymentRequest) is SuccessResult) {
                    val order = owner.pendingOrder
                    // A success with no pending order reports an error and places nothing.
                    if (order == null) {
                        paypal.showError(AppError(ErrorCode.PayPalPayment, null, null, 14))
                    } else {
                        // The pending order is cleared before the launch, so a later second
                        // success finds null and reports an error instead of submitting the same
                        // order again.
                        owner.pendingOrder = null
                        // The order goes to a coroutine that runs asynchronously, and this branch
                        // returns before that coroutine finishes.
                        CoroutineBuilders.launch(z0_2.j(owner), null, null, p0_2(owner, order, null, 18), 3)
                    }
                }
            } } }
            Unit
        }
        // Drawing proceeds only when the scaled width is non-negative and the smaller side of the
        // size is positive; otherwise a fallback draw object is handed to onDraw.
        6 -> (receiver as SwitchLambdaOwner).let { owner -> (p1 as TaggedWrapper).let { wrapper ->
                if (wrapper.density() * owner.width >= 0.0f && DurationValue.minDimension(wrapper.params.size()) > 0.0f) {
                    // The width is converted to whole pixels, rounding up, and a width of exactly
                    // zero still gives a one-pixel hairline. For example, width 2 at density 2.5
                    // gives ceil(5.0) = 5.
                    val pixels = if (DimensionUtils.equal(owner.width, 0.0f)) 1.0f else ceil(wrapper.density() * owner.width)
                    // Caps the stroke at half the smaller side, rounded up. With a 40 by 20 size:
                    // min(5, ceil(10)) = 5.
                    val radius = min(pixels, ceil(DurationValue.minDimension(wrapper.params.size()) / 2.0f))
                    // A stroke of width radius, centred on a rectangle inset by half that width,
                    // keeps its outer edge on the bounds; radius 5 gives an inset of 2.5.
                    val inner = radius / 2.0f
                    // Packs inner into both halves of a Long by its raw float bits, with x in the
                    // high 32 bits and y in the low 32. The mask keeps the low half from
                    // sign-extending into the high half.
                    val offset = (java.lang.Float.floatToRawIntBits(inner).toLong() shl 32) or (java.lang.Float.floatToRawIntBits(inner).toLong() and 4294967295L)
                    // Packs the size minus radius on each axis in the same layout. A 40 by 20 size
                    // with radius 5 gives (35, 15), the extent of the inset rectangle.
                    val strokeAdjust = ((java.lang.Float.floatToRawIntBits(java.lang.Float.intBitsToFloat((wrapper.params.size() shr 32).toInt()) - radius).toLong() shl 32) or (java.lang.Float.floatToRawIntBits(java.lang.Float.intBitsToFloat((wrapper.params.size() and 4294967295L).toInt()) - radius).toLong() and 4294967295L))
                    // True when strokes from opposite edges would overlap. For example, a smaller
                    // side of 21 gives radius ceil(10.5) = 11, and 22 > 21. In that case the
                    // branches below cover the whole shape instead of a ring.
                    val tooWide = radius * 2.0f > DurationValue.minDimension(wrapper.params.size())
                    // The wrapper serves as the density, and the concrete type of the returned
                    // outline selects one of three branches; any other type throws.
                    val brush = owner.shape.createOutline(wrapper.params.size(), wrapper.params.getLayoutDirection(), wrapper)
                    if (brush is ShadowBrushNode) {
                        val brandsListContent = owner.brush
                        val d0 = brush
                        val geom = d0.path
                        // With overlapping strokes, the path goes straight into a draw command.
                        // Otherwise, the border is rendered once into an offscreen bitmap and
                        // drawn from there.
                        if (tooWide) wrapper.onDraw(ValueMapper(4, d0, brandsListContent)) else {
                            var lVar: ColorFilterHolder? = null
                            // Bitmap config: 1 for a solid-colour brush, 0 otherwise.
                            var z = 0
                            if (brandsListContent is BorderBrush) {
                                // Keeps the brush colour with alpha forced to 1; this filter is
                                // passed to the final cached-bitmap command.
                                lVar = ColorFilterHolder(ColorUtils.withAlpha(brandsListContent.color, 1.0f), 5)
                                z = 1
                            }
                            // The left and top of the outline bounds become the translation that
                            // moves the path to the bitmap origin.
                            val markerColor = geom.bounds()
                            val cornerBlend = markerColor.top
                            val cornerStart = markerColor.left
                            // The path, bitmap, canvas and draw scope are created lazily on the
                            // receiver and reused by later calls. The ShapeSlice branch reuses
                            // this same cached path object.
                            if (owner.borderCache == null) { owner.borderCache = LayoutState() }
                            val l2 = owner.borderCache!!
                            var shadow = l2.path
                            if (shadow == null) { shadow = LayoutSupport.newPath(); l2.path = shadow }
                            // The reset is needed because the cached path still holds the geometry
                            // from the previous call.
                            shadow.reset()
                            PathShape.addRect(shadow, markerColor)
                            // Combines the bounds rectangle with the outline using path operation
                            // 0; the result is drawn in the second, scaled pass.
                            shadow.op(shadow, geom, 0)
                            val markerRef = Ref.ObjectRef<Any?>()
                            // The bitmap size, packed as ceil(width) high and ceil(height) low;
                            // bounds of 40.2 by 20 give 41 by 20.
                            val cacheKeyPacked = (ceil(markerColor.right - cornerStart).toInt().toLong() shl 32) or (ceil(markerColor.bottom - cornerBlend).toInt().toLong() and 4294967295L)
                            val cacheSlot = owner.borderCache!!
                            var slotBitmap = cacheSlot.imageBitmap
                            var slotPath = cacheSlot.canvas
                            val cachedIsLight: ColorCount? = slotBitmap?.let { ColorCount(it.config()) }
                            // A cached bitmap whose config value is 0 is accepted for either brush
                            // kind; any other config must equal z.
                            val configMatches = if (cachedIsLight == null || cachedIsLight.value != 0) {
                                val cIsLight: ColorCount? = slotBitmap?.let { ColorCount(it.config()) }
                                cIsLight != null && z == cIsLight.value
                            } else true
                            // Reuse the cached bitmap unless it is missing, too small or of another config.
                            if (slotBitmap == null || slotPath == null || java.lang.Float.intBitsToFloat((wrapper.params.size() shr 32).toInt()) > slotBitmap.bitmap.width || java.lang.Float.intBitsToFloat((wrapper.params.size() and 4294967295L).toInt()) > slotBitmap.bitmap.height || !configMatches) {
                                // The bitmap is sized from the path bounds, but the reuse check
                                // compares it with the wrapper's size. The new bitmap and canvas
                                // are stored back on the cache for the next call.
                                slotBitmap = PointUtils.createBitmap((cacheKeyPacked shr 32).toInt(), (cacheKeyPacked and 4294967295L).toInt(), z)
                                cacheSlot.imageBitmap = slotBitmap
                                slotPath = PointUtils.createCanvas(slotBitmap)
                                cacheSlot.canvas = slotPath
                            }
                            var ctx = cacheSlot.drawScope
                            if (ctx == null) { ctx = RenderContext(); cacheSlot.drawScope = ctx }
                            val drawScopeEventForwarding = ctx.drawContext
                            val holder = ctx.drawParams
                            val drawScopeState = ComposeUiHelpers.toSize(cacheKeyPacked)
                            val layoutDirection = wrapper.params.getLayoutDirection()
                            // The shared draw scope's density, direction, canvas and size are
                            // saved before it is pointed at the offscreen canvas. They are put
                            // back after drawing so the scope does not stay aimed at the cached
                            // bitmap.
                            val savedDensity = holder.density
                            val savedLayoutTransform = holder.layoutDirection
                            val savedClipPath = holder.canvas
                            val savedBounds = holder.size
                            holder.density = wrapper
                            holder.layoutDirection = layoutDirection
                            holder.canvas = slotPath
                            holder.size = drawScopeState
                            // Pairs with the restore after drawing, so every canvas change stays
                            // bracketed on the cached canvas.
                            slotPath.save()
                            // Drawn before the translation, so it spans the bitmap from its own
                            // origin.
                            DrawingScope.drawRect(ctx, ColorUtils.defaultColor, drawScopeState, 0.0f, null, 58)
                            (drawScopeEventForwarding.transform as FeedbackHolder).translate(-cornerStart, -cornerBlend)
                            // The finally block undoes the translation even if drawing throws,
                            // because the transform belongs to the reused draw context.
                            try {
                                // Strokes at twice the radius; the stroke straddles the path, so
                                // radius lands on each side of it.
                                DrawingScope.drawPath(ctx, geom, brandsListContent, 0.0f, StrokeStyle(radius * 2.0f, 0.0f, 0, 0, null, 30), 52)
                                // The scale factors enlarge the drawing by one pixel per axis
                                // around the centre; a width of 41 gives 42/41, about 1.024.
                                val scaleX = ((java.lang.Float.intBitsToFloat((ctx.size() shr 32).toInt()) + 1.0f) / java.lang.Float.intBitsToFloat((ctx.size() shr 32).toInt()))
                                val scaleY = ((java.lang.Float.intBitsToFloat((ctx.size() and 4294967295L).toInt()) + 1.0f) / java.lang.Float.intBitsToFloat((ctx.size() and 4294967295L).toInt()))
                                val matrixSnapshot = ctx.center()
                                val canvas = drawScopeEventForwarding.size()
                                drawScopeEventForwarding.canvas().save()
                                try {
                                    (drawScopeEventForwarding.transform as FeedbackHolder).scale(scaleX, scaleY, matrixSnapshot)
                                    DrawingScope.drawPath(ctx, shadow, brandsListContent, 0.0f, null, 28)
                                } finally {
                                    // Restores the canvas and the saved size even when the scaled
                                    // draw fails.
                                    drawScopeEventForwarding.canvas().restore()
                                    drawScopeEventForwarding.setSize(canvas)
                                }
                            } finally {
                                (drawScopeEventForwarding.transform as FeedbackHolder).translate(cornerStart, cornerBlend)
                            }
                            slotPath.restore()
                            holder.density = savedDensity
                            holder.layoutDirection = savedLayoutTransform
                            holder.canvas = savedClipPath
                            holder.size = savedBounds
                            slotBitmap.bitmap.prepareToDraw()
                            markerRef.element = slotBitmap
                            // The command carries the bounds, the bitmap reference, the packed
                            // bitmap size and the optional colour filter.
                            wrapper.onDraw(CachedBorderDraw(markerColor, markerRef, cacheKeyPacked, lVar))
                        }
                    } else if (brush is ShapeSlice) {
                        val brandsListContent = owner.brush
                        val geom = brush.roundRect
                        // When LayoutUtils.isSimple accepts the round rect, a dedicated command
                        // receives only its top-left radius, together with the inset offset, inset
                        // size and stroke computed above.
                        if (LayoutUtils.isSimple(geom)) { val e = geom.topLeftRadius; wrapper.onDraw(RoundedBorderDraw(tooWide, brandsListContent, e, inner, radius, offset, strokeAdjust, StrokeStyle(radius, 0.0f, 0, 0, null, 30))) }
                        else {
                            if (owner.borderCache == null) { owner.borderCache = LayoutState() }
                            val l2 = owner.borderCache!!
                            var d1 = l2.path
                            if (d1 == null) { d1 = LayoutSupport.newPath(); l2.path = d1 }
                            d1.reset()
                            PathShape.addRoundRect(d1, geom)
                            // Unless the strokes overlap, the outer path is combined by operation
                            // 0 with an inner round rect inset by radius. With 40 by 20 and radius
                            // 5, the inner rect spans 5..35 by 5..15, and each corner radius is
                            // shrunk by radius. The last two corners are passed bottom-right, then
                            // bottom-left.
                            if (!tooWide) {
                                val b1 = LayoutSupport.newPath()
                                val strokeWidth = radius
                                val innerW = geom.width() - radius
                                val innerH = geom.height() - radius
                                val ca = UiUtils.shrink(geom.topLeftRadius, radius)
                                val cb = UiUtils.shrink(geom.topRightRadius, radius)
                                val cc = UiUtils.shrink(geom.bottomLeftRadius, radius)
                                val cd = UiUtils.shrink(geom.bottomRightRadius, radius)
                                PathShape.addRoundRect(b1, PathSegment(strokeWidth, strokeWidth, innerW, innerH, ca, cb, cd, cc))
                                d1.op(d1, b1, 0)
                            }
                            wrapper.onDraw(ValueMapper(3, d1, brandsListContent))
                        }
                    } else {
                        if (brush !is RectangleSlice) throw NoWhenBranchMatchedException()
                        val brandsListContent = owner.brush
                        // With overlapping strokes, this uses a zero offset, the full size and
                        // EmptyBrush.instance; otherwise it strokes the inset rectangle at width
                        // radius.
                        val e = if (tooWide) 0L else offset
                        val f = if (tooWide) wrapper.params.size() else strokeAdjust
                        val g = if (tooWide) EmptyBrush.instance else StrokeStyle(radius, 0.0f, 0, 0, null, 30)
                        wrapper.onDraw(RectBorderDraw(brandsListContent, e, f, g))
                    }
                } else { wrapper.onDraw(SwitchLambda(15)) }
            } }
        // The click fires only while the holder is enabled; the pointer offset is ignored.
        7 -> { (receiver as BasketBonusHolder).let { holder -> (p1 as PackedOffset).let { if (holder.enabled) holder.onClick.invoke() } }; Unit }
        8 -> (receiver as LayoutHelper).let { helper -> (p1 as Float).let { requested ->
                val layoutState = helper.state
                // Adds the fraction left over from earlier calls, so sub-pixel movement
                // accumulates into whole steps.
                val updated = layoutState.value() + requested + helper.carry
                // Example: state 10, request 2.3, carry 0 and limit 100 give 12.3 unclamped. With
                // limit 11, the value clamps to 11.
                val clamped = updated.coerceIn(0.0f, helper.limit.value().toFloat())
                // True when no clamping happened, i.e. the target already lay within 0..limit.
                val hitLimitX = updated == clamped
                val remainder = clamped - layoutState.value()
                // The state only moves by whole numbers: a remainder of 2.3 moves it by 2 and
                // carries 0.3 into the next call.
                val roundedX = Math.round(remainder)
                layoutState.setValue(layoutState.value() + roundedX)
                helper.carry = remainder - roundedX.toFloat()
                // Unclamped, the whole request counts as consumed (2.3). Clamped, only the
                // distance actually moved is returned, e.g. 1.0 when the limit is 11.
                if (hitLimitX) requested else remainder
            } }
        9 -> (receiver as StorageCache).let { cache -> (p1 as EventDispatcher).let { dispatcher ->
                var dateDelta = 0L
                // Only entries whose value is a Set are treated as dated alerts; all other entries
                // are left untouched.
                for (entry in dispatcher.asMap().entries) {
                    if (entry.value is Set<*>) {
                        val fact = entry.key as EventPayload
                        val alerts = entry.value as Set<String>
                        // Today's key is computed again for each entry from the current clock.
                        val todayKey = cache.dateKey(System.currentTimeMillis())
                        // An entry survives only if it contains today's key and is rewritten to
                        // hold that single key; every other dated entry is removed.
                        if (alerts.contains(todayKey)) { dispatcher.put(setOf(todayKey), fact); dateDelta += 1 }
                        else dispatcher.remove(fact)
                    }
                }
                // Stores the count of surviving entries under the counter key, or removes that key
                // when the count is zero. The branch returns null.
                if (dateDelta == 0L) dispatcher.remove(StorageCache.counterKey) else dispatcher.put(dateDelta, StorageCache.counterKey)
                null
            } }
        10 -> { (receiver as SingletonSerializer).let { holder -> (p1 as SerialDescriptorBuilder).let { it.annotations = holder.annotations } }; Unit }
        // Declares three descriptor elements in the order first, second, third, each taking its
        // descriptor from the matching serializer.
        11 -> { (receiver as ClassSerializerHolder).let { holder -> (p1 as SerialDescriptorBuilder).let { SerialDescriptorBuilder.element(it, "first", holder.firstSerializer.descriptor); SerialDescriptorBuilder.element(it, "second", holder.secondSerializer.descriptor); SerialDescriptorBuilder.element(it, "third", holder.thirdSerializer.descriptor) } }; Unit }
        12 -> { (receiver as FlowLiveData).let { it.emit(p1) }; Unit }
        // Runs the action on any pointer change; the change itself is not inspected.
        13 -> { (receiver as StopCancelAction).let { action -> (p1 as PointerChange).let { action.invoke() } }; Unit }
        // Passes the low 32-bit half of the position change, which the size code above treats as
        // the y axis, and then marks the change consumed.
        14 -> { (receiver as PointerMoveCallback).let { rowWriter -> (p1 as PointerChange).let { stack -> rowWriter.invoke(stack, java.lang.Float.intBitsToFloat((PointerUtils.positionChange(stack, false) and 4294967295L).toInt())); stack.consume() } }; Unit }
        // Coordinates are always stored. A pending scroll starts only on the first layout after
        // awaitingLayout was set, and only if the focused bounds are outside the viewport. The
        // flag is cleared afterwards either way.
        15 -> { (receiver as ViewportNode).let { lambda -> (p1 as Coordinates).let { coordinates -> val node = lambda.contentNode; node.coordinates = coordinates; if (node.awaitingLayout) { node.focusedBounds()?.let { anchor -> if (!node.isVisible(anchor, node.viewportSize)) { node.pendingScroll = true; node.startScroll() } } }; node.awaitingLayout = false } }; Unit }
        // Wraps the resolved packed value in a new offset.
        16 -> (receiver as ExtensionOutput).let { output -> (p1 as PackedOffset).let { PackedOffset(output.resolve(output.mode, it.packedValue, output.limit)) } }
        17 -> (receiver as RenderRequest).let { request -> (p1 as PackedOffset).let { request.predicate.invoke(it) as Boolean } }
        // The dialog is shown when this runs, and the returned DisposeAction is built around that
        // dialog.
        18 -> (receiver as Dialog).let { dialog -> (p1 as ComposeScope).let { dialog.show(); DisposeAction(dialog, 9) } }
        19 -> (receiver as CatalogPage).let { page -> (p1 as ViewPortKey).let { it.value == page } }
        // Link annotations that have no listener are replaced by copies whose listener is the
        // sink; annotations that already have a listener pass through unchanged.
        20 -> (receiver as LinkAnnotationHolder).let { sink -> (p1 as AnnotatedRange).let { range ->
                var next = range
                val annotation = range.item as LinkAnnotationBase
                if (annotation is LinkAnnotationHolderMain && annotation.listener == null) next = AnnotatedRange.copy(range, LinkAnnotationHolderMain(annotation.value, sink), 0, 14)
                // Copies from next rather than range, so a change made by the previous check is
                // kept.
                if (annotation is LinkAnnotationHolderLink && annotation.listener == null) next = AnnotatedRange.copy(next, LinkAnnotationHolderLink(annotation.value, sink), 0, 14)
                next
            } }
        21 -> (receiver as HomeViewModel).let { vm -> (p1 as ComposeScope).let { DisposeAction(vm, 10) } }
        // Replaces any previously stored block.
        22 -> { (receiver as ScreenHolder).let { holder -> (p1 as Function2<Any?, Any?, Any?>).let { holder.block = it } }; Unit }
        23 -> (receiver as ViewCoordinator).let { il -> (p1 as ComposeScope).let { DisposeAction(il, 11) } }
        // Activates the node, applies its semantics properties in this scope and invalidates its
        // semantics, then returns false.
        24 -> (receiver as SemanticsScope).let { scope -> (p1 as VisitedNode).let { node -> node as BasketModel; node.isActive = true; node.properties.invoke(scope); NodeInvalidation.invalidateSemantics(node); false } }
        25 -> (receiver as BannerStateHolder).let { host -> (p1 as NavBackStackEntry).let { e ->
                var lEntry: NavBackStackEntry? = null
                val usualArgs = e.state
                // A missing destination yields null.
                e.destination?.let { navController ->
                    usualArgs.arguments()
                    val mappedRoute = host.navigate(navController)
                    // A null mapping yields null, and a mapping equal to the destination keeps the
                    // original entry. Otherwise, a new entry is created for the mapped route, with
                    // that route's default arguments added to the old ones.
                    if (mappedRoute != null) lEntry = if (mappedRoute == navController) e else host.navigatorState().createEntry(mappedRoute, mappedRoute.addDefaultArgs(usualArgs.arguments()))
                }
                lEntry
            } }
        26 -> e0_2.a(receiver as View, p1 as b0_2)
        27 -> p2_2.a(receiver as p2_2, p1 as IBrazeLocation)
        28 -> zh_2.a(receiver as zh_2, p1 as String)
        // kind 29 and above (MainActivity's push token to Braze) moved to SwitchFunctionApp.kt
        else -> Unit
    }
}
