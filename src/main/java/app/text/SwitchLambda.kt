// Kind 20 (the home's video slot select_content) moved to SwitchLambdaApp.kt, built.
package app.text

import android.content.Context
import androidx.fragment.app.r_2
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import app.basket2.ShippingSelectionBlock
import app.basket2.ShippingState
import app.basket2.ShippingViewModel
import app.basket2.getBasketError
import app.basket2.isClickAndCollect
import app.callbacks.SwitchCallback
import app.checkout2.GiftCardFormState
import app.checkout2.PaymentComposables
import app.collections.ElementList
import app.compose.ComposeScope
import app.compose.CoordinateState
import app.compose.LocationRequest2
import app.compose.MutableState
import app.concurrent.CoroutineLauncher
import app.concurrent.CoroutineScopeHolder
import app.flow4.ConfigHolder
import app.flow4.ReorderAction
import app.dispatch.Constraints
import app.coroutines3.ConstructorCoroutine
import app.coroutines3.FilterState
import app.coroutines3.FloatUpdateBlock
import app.coroutines3.MeasureState
import app.coroutines3.ScaleCalc
import app.coroutines3.ScaleOwner
import app.coroutines3.ScopeHolder
import app.di.DestinationListener
import app.di.LaunchViewModel
import app.dialogs.DialogItem
import app.dialogs.PairHolder
import app.drawing.DrawContext
import app.events.EventDispatcher
import app.flow.internal.FlingConfig
import app.flow.internal.FlowConfig
import app.flow.internal.FlowOffset
import app.flow.internal.FlowState
import app.flow.internal.Orientation
import app.flow.internal.RetryPolicy
import app.flow.internal.SmoothingFilter
import app.focus.FocusState
import app.geometry.DrawScope
import app.geometry.DurationValue
import app.graphics.LayoutScope
import app.graphics.PainterModifier
import app.graphics.PointUtils
import app.graphics.ResourceRef
import app.graphics.ShapeHolder
import app.graphics.SurfaceColor
import app.lambdas.NavBuilderLambda
import app.navigation3.ComposableNavigator
import app.navigation3.NoOpDisposable
import app.placeholder.SlotChains
import app.placeholder.SlotUtils
import app.rules.isCollectable
import app.semantics.SemanticsAction
import app.semantics.SemanticsKeys
import app.semantics.SemanticsNode
import app.semantics.SemanticsProps
import app.semantics.SemanticsScope
import app.semantics.SemanticsUtils
import app.session.SessionResource
import app.storage.StorageCache
import app.ui.DisposableEffectHandler
import app.ui.KeyboardActionHandler
import app.ui.actions.FrameScope
import app.ui.components.ComponentHost
import app.ui.components.ComponentState
import app.ui.components.ScrollbarCalc
import app.ui.navigation.AnimationBuilder
import app.ui.navigation.AppNavigator
import app.ui.navigation.BaseNode
import app.ui.navigation.ComposableNodeBase
import app.ui.navigation.NavOptionsBuilder
import app.ui.navigation.NavigationView
import app.ui.navigation.NodeUtils
import app.ui.navigation.ToggleState
import app.util.shared.AppUtils
import app.util3.MultiDelegate
import latam.valnodor.R
import shop.model.AppResult
import shop.model.Basket
import shop.model.Installment
import shop.model.ParcelableItem
import ui.painter.DensityDelegate
import kotlin.jvm.internal.Ref
import kotlin.text.MatchResult

/**
 * A function object whose behaviour is chosen by kind. first and second are values captured at
 * construction, and p1 is the argument of each call. Every branch casts all three to the types its
 * kind expects, so a kind paired with values of other types fails with ClassCastException on one
 * of the opening casts.
 */
class SwitchLambda(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : (Any?) -> Any? {
    /**
     * Casting p1 into a local that the branch never reads still runs the cast, so each call still
     * checks that p1 has the type its kind expects.
     */
    @Suppress("UNCHECKED_CAST", "UNUSED_VARIABLE")
    override fun invoke(p1: Any?): Any? {
        // The result is the last expression of the chosen branch. That is Unit for most kinds, an
        // empty string for 1, null for 7, a DisposableEffectHandler for 0, 27 and else, a
        // NoOpDisposable for 28, and whatever subscribe returns for 23.
        return when (kind) {
            0 -> {
                val w1 = first as TextSpanInfo
                val q1 = second as TextSession
                val scope = p1 as ComposeScope
                DisposableEffectHandler(10, w1, q1)
            }
            1 -> {
                val start = first as Ref.IntRef
                val last = second as Ref.IntRef
                val match = p1 as MatchResult
                // start keeps -1 until the first match, so it records where the earliest match
                // begins and later matches leave it alone. With matches spanning 2..4 and 7..9,
                // start ends at 2 and last at 10.
                if (start.element == -1) {
                    start.element = match.range.first
                }
                // range.last is inclusive, so adding 1 gives an exclusive end. Each match
                // overwrites it, so after all calls it holds the end of the most recent match.
                last.element = match.range.last + 1
                ""
            }
            2 -> {
                val s = first as ShippingState
                val vm = second as ShippingViewModel
                val item = p1 as ParcelableItem
                // The express flag is read once, up front. It only takes effect when the basket is
                // not click-and-collect.
                val isExpress = vm.isExpress()
                // While an earlier shipping update is still loading, the whole selection is
                // skipped, though the phone verification at the end of the branch still runs.
                if (!s.updateResult().loading) {
                    val basket = s.basketResult().data as Basket?
                    if (basket == null) {
                        // No-op
                    } else {
                        // A basket error for this item is shown, and no shipping update is started
                        // for it.
                        val error = getBasketError(basket, item)
                        if (error != null) {
                            s.errorMessage.value = error
                        } else {
                            val address = basket.delivery?.address
                            if (address == null) {
                                // No-op
                            } else {
                                val hasExpress = basket.isCollectable()
                                var expressEnabled = false
                                // Click-and-collect baskets keep expressEnabled false whatever the
                                // view model reports.
                                if (!basket.isClickAndCollect()) {
                                    expressEnabled = isExpress
                                }
                                // Marking the state loading before launching means a second call
                                // arriving meanwhile stops at the loading check above instead of
                                // starting another update.
                                s.update(AppResult(loading = true))
                                CoroutineLauncher.launch(
                                    s.viewModelScope, 
                                    null, 
                                    null, 
                                    ShippingSelectionBlock(expressEnabled, s, address, hasExpress, item, null), 
                                    3
                                )
                            }
                        }
                    }
                }
                // Runs on every path through this branch, including when the basket is null, has
                // an error, lacks a delivery address, or an update is already loading.
                vm.sendPhoneVerification()
                Unit
            }
            3 -> {
                val shape = first as PainterModifier
                val colors = second as SurfaceColor
                val q = p1 as FrameScope
                q.begin()
                q.drawPath(shape, colors)
                Unit
            }
            4 -> {
                // Same as kind 3, except that the drawn path is the ShapeHolder's path rather than
                // the PainterModifier itself.
                val laser = first as ShapeHolder
                val colors = second as SurfaceColor
                val q = p1 as FrameScope
                q.begin()
                q.drawPath(laser.path, colors)
                Unit
            }
            5 -> {
                val l = first as ConfigHolder
                val action = second as ReorderAction
                val view = p1 as Throwable
                // Every throwable that reaches this branch leads to the same captured action being
                // passed to reorder.
                l.reorder(action)
                Unit
            }
            6 -> {
                val recordEvent = first as Function0<*>
                val action = second as Function0<*>?
                val any = p1 as SessionResource
                // The event is recorded before the close decision, so it is recorded even when
                // action declines the close.
                recordEvent.invoke()
                // A null action means close unconditionally. Otherwise its result must be a
                // Boolean, and false leaves the resource open.
                val handle = if (action != null) action.invoke() as Boolean else true
                if (handle) {
                    any.close()
                }
                Unit
            }
            7 -> {
                val d = first as StorageCache
                val s = second as String
                val b = p1 as EventDispatcher
                // The dispatcher receives the string under the shared StorageCache.cacheKey before
                // d persists anything for that dispatcher and string.
                b.dispatch(s, StorageCache.cacheKey)
                d.persist(b, s)
                null
            }
            8 -> {
                val c = first as GiftCardFormState
                val p2 = second as Function2<Any?, Any?, *>
                val scope = p1 as KeyboardActionHandler
                PaymentComposables.submit(c, p2)
                Unit
            }
            9 -> {
                val vm = first as ShippingViewModel
                val action = second as Function2<List<*>, String, *>
                val id = p1 as String
                // Re-selecting the current method, or selecting while a change is pending, does
                // nothing.
                if (id != vm.getState().selectedMethodId && !vm.getState().pending.loading) {
                    val methodList: List<*>?
                    if (vm.getState().availableMethods().isNotEmpty()) {
                        methodList = vm.getState().deliverableMethods
                        action.invoke(methodList ?: emptyList<Any?>(), id)
                    } else {
                        vm.startPhoneVerification(id, true)
                    }
                }
                Unit
            }
            10 -> {
                val state = first as CoordinateState
                val s = second as CoordinateState
                val constraints = p1 as Constraints
                // packedX is converted numerically, so an integer 120 becomes 120.0f.
                state.update(constraints.packedX().toInt().toFloat())
                // packedY is treated as raw float bits instead: its low 32 bits are reinterpreted,
                // not converted, so the stored value is whatever float those bits encode.
                s.update(Float.fromBits(constraints.packedY(0L).toInt()))
                Unit
            }
            11 -> {
                val installment = first as Installment?
                val context = second as Context
                val semanticsScope = p1 as SemanticsScope
                if (installment != null) {
                    val desc = context.getString(
                        R.string.accessibility_price_installment,
                        installment.count,
                        AppUtils.formatCurrency(null, 6, installment.price)
                    )
                    SemanticsUtils.setContentDescription(semanticsScope, desc)
                }
                Unit
            }
            12 -> {
                val state = first as MultiDelegate
                val flowState = second as FlowState
                val t = p1 as Throwable
                (state.target as ElementList).add(flowState)
                Unit
            }
            13 -> {
                val lay = first as ComponentHost
                val flowConfig = second as FlowConfig
                val o = p1 as FlowOffset
                val a = o.value
                val distance = a
                // A reversed flow negates the offset, so the same drag scrolls the opposite way.
                val multiplier = if (flowConfig.reversed) -1.0f else 1.0f
                val scrolled = DrawScope.scaleOffset(distance, multiplier)
                val orientation = flowConfig.orientation
                // The scaled offset packs two 32-bit floats into one Long. A Vertical orientation
                // reads the low half and any other orientation the high half, turning those bits
                // back into a Float.
                val delta = Float.fromBits((if (orientation == Orientation.Vertical) scrolled and 0xFFFFFFFFL else scrolled shr 32).toInt())
                val h = lay.controller;
                val meta = h.target as ScrollbarCalc
                // The controller maps the delta first, and the scrollbar calculator then applies
                // the mapped value.
                val k = h.transform(delta);
                ScrollbarCalc.scrollBy(meta, k)
                Unit
            }
            14 -> {
                val f = first as FlingConfig
                val r = second as RetryPolicy
                val n = p1 as FlowOffset
                val a = n.value
                val any2 = a
                val any3 = 0.0f
                // Both calls pass 0.0f and the offset value, differing only in the second argument
                // chosen by the orientation.
                val offset = if (r.orientation == Orientation.Horizontal) DrawScope.axisOffset(any3, 1, any2) else DrawScope.axisOffset(any3, 2, any2)
                f.fling(1, offset)
                Unit
            }
            15 -> {
                val s = first as SmoothingFilter
                val block = second as Function1<Float, *>
                val delayMillis = p1 as Long
                // The accumulated amount is read and zeroed before block runs. Anything added
                // while block runs therefore counts toward the next call instead of being wiped by
                // a later reset.
                val accumulated = s.accumulated
                s.accumulated = 0.0f
                block.invoke(accumulated)
                Unit
            }
            16 -> {
                val state = first as CoroutineScopeHolder
                val node = second as MeasureState
                val value = p1 as Float
                // The node update is not done here; it is handed to a FloatUpdateBlock started
                // through CoroutineLauncher on the holder's scope.
                CoroutineLauncher.launch(state, null, null, FloatUpdateBlock(node, value, null, 0), 3)
                Unit
            }
            17 -> {
                val node = first as MeasureState
                val modifier = second as ScreenActionLambda
                val currentState = p1 as LayoutScope
                // t is the node's current coordinate, and l is the low 32 bits of the packed size
                // read as a Float.
                val t = (node.holder.state as CoordinateState).floatValue()
                val l = Float.fromBits((currentState.packedSize and 0xFFFFFFFFL).toInt())
                // NaN in either value, or a zero l, skips all scaling and translation, which also
                // keeps the division below from dividing by zero.
                val isValol = !(t.isNaN() || l.isNaN() || l == 0.0f)
                if (isValol) {
                    val f = (modifier.current() as Number).toFloat();
                    // Both scales come from the modifier's current value through ScaleCalc before
                    // the translation is set.
                    currentState.setScaleX(ScaleCalc.d(currentState, f));
                    currentState.setScaleY(ScaleCalc.e(currentState, f));
                    val w = 0.5f;
                    // For t = 50 and l = 100, val1 = 150 / 100 = 1.5, the value paired with 0.5f
                    // for the X translation.
                    val val1 = (t + l) / l;
                    val finalVal = PointUtils.point(w, val1);
                    currentState.setTranslationX(finalVal)
                }
                Unit
            }
            18 -> {
                val description = first as String
                val callback = second as Function0<*>
                val semanticsScope = p1 as SemanticsScope
                val any = 1.0f
                val s = SemanticsKeys.priority
                // Priority is set to 1.0f before the description and click action are attached.
                s.setValue(semanticsScope, any)
                SemanticsUtils.setContentDescription(semanticsScope, description)
                // Clicking runs callback through a SwitchCallback, and the SemanticsAction is
                // built with null and that callback.
                val action = SwitchCallback(27, callback)
                val key2 = SemanticsProps.onClick
                // The scope must also be a SemanticsNode, because the click action is set through
                // that type.
                val a = SemanticsAction(null, action)
                (semanticsScope as SemanticsNode).set(key2, a)
                Unit
            }
            19 -> {
                val props = first as ComponentState
                val p = second as DialogItem
                val any = p1 as DialogItem
                val p2 = p;
                // The pair holds the item captured at construction first and the incoming item
                // second, and it replaces props.state as a whole.
                val n = PairHolder(p2, any)
                props.state.value = n
                Unit
            }
            21 -> {
                val state = first as CoroutineScopeHolder
                val action = second as FilterState
                val t = p1 as FocusState
                // As in kind 16, the work runs in a coroutine block launched on the holder's
                // scope; here the block gets the focus state and the filter state.
                CoroutineLauncher.launch(state, null, null, ConstructorCoroutine(t, action, null, 4), 3)
                Unit
            }
            22 -> {
                val density = first as LocationRequest2
                val size = second as MutableState<DurationValue>
                val suggested = p1 as DurationValue
                // f scales both halves of the suggested size. With f = 2 and a suggested 100 by
                // 40, the target becomes 200 by 80.
                val f = (density.value as Number).toFloat()
                // The high 32 bits hold the width's float bits, and the low 32 bits hold the
                // height's.
                val widthPx = (suggested.packed shr 32).toInt()
                val heightPx = (suggested.packed and 4294967295L).toInt()
                val fw = f * Float.fromBits(widthPx)
                val fh = f * Float.fromBits(heightPx)
                val curr = size.value as DurationValue
                val wi = (curr.packed shr 32).toInt()
                val hi = (curr.packed and 4294967295L).toInt()
                // size is only rewritten when a half differs, so an unchanged size leaves its
                // state alone. A NaN half never compares equal, so it is always rewritten.
                if (Float.fromBits(wi) != fw || Float.fromBits(hi) != fh) {
                    val wb = fw.toRawBits().toLong()
                    val bitsW = wb shl 32
                    val hb = fh.toRawBits().toLong()
                    // toLong sign-extends negative raw bits, so the height is masked to its low 32
                    // bits before OR-ing. Without the mask it would overwrite the width in the
                    // high half.
                    val bitsH = hb and 4294967295L
                    size.value = DurationValue(bitsW or bitsH)
                }
                Unit
            }
            23 -> {
                val laser = first as ResourceRef
                val layer = second as ScopeHolder
                val density = p1 as DensityDelegate
                // The outline is built from the current size, layout direction and density.
                val style = laser.createOutline(density.params.size(), density.params.getLayoutDirection(), density)
                // Kind 24 captures this outline and the scope holder, so each later draw uses the
                // same outline with the holder's current value.
                val listener = SwitchLambda(24, style, layer)
                // Subscribing is the branch's last expression, so its return value is what invoke
                // returns for kind 23.
                density.subscribe(r_2(listener, 14))
            }
            24 -> {
                val style = first as PointUtils;
                val scope = second as ScopeHolder;
                val context = p1 as DrawContext;
                PointUtils.drawOutline(context, style, scope.value())
                Unit
            }
            25 -> {
                val node = first as ComposableNodeBase
                val nav = (second as AppNavigator).core
                val builder = p1 as NavOptionsBuilder
                val anim = NavBuilderLambda(21)
                val animation = AnimationBuilder()
                // Enter and exit start at -1 and keep that value unless the kind-21 builder lambda
                // changes them.
                animation.enter = -1
                animation.exit = -1
                anim.invoke(animation)
                val finalAnim = builder.options
                finalAnim.enterAnim = animation.enter
                finalAnim.exitAnim = animation.exit
                // Only BaseNode destinations get pop-up settings; other nodes keep just the
                // animations.
                if (node is BaseNode) {
                    // Pop up to the start destination unless the current parent is already in this graph
                    if (NodeUtils.hierarchy(node).none { it == nav.previousNode()?.parent }) {
                        val top = nav.currentNode()
                        val pred = NavBuilderLambda(28)
                        // The node resolved from the current node through the kind-28 predicate
                        // chain supplies the id popped up to.
                        val resolved = SlotUtils.resolve(SlotChains.chain(pred, top))
                        val root = resolved as ComposableNodeBase
                        val rootId = root.typeCounter.id
                        val popUpTo = NavBuilderLambda(22)
                        builder.popUpToId = rootId
                        builder.inclusive = false
                        val nav2 = ToggleState()
                        popUpTo.invoke(nav2)
                        // inclusive is first set to false and then replaced by the toggle's
                        // visible flag once the kind-22 lambda has filled it. saveState comes from
                        // the toggle's enabled flag.
                        builder.inclusive = nav2.visible
                        builder.saveState = nav2.enabled
                    }
                }
                Unit
            }
            26 -> {
                val context = first as Context
                val price = second as Float?
                val semanticsScope = p1 as SemanticsScope
                val desc = context.getString(R.string.basket_screen_old_price) + " " +
                    AppUtils.formatCurrency(null, 6, price)
                SemanticsUtils.setContentDescription(semanticsScope, desc)
                Unit
            }
            27 -> {
                val props = first as LocationRequest2
                val r = second as ComposableNavigator
                val q = p1 as ComposeScope
                DisposableEffectHandler(13, props, r)
            }
            28 -> {
                val parent = first as NavigationView
                val owner = second as LifecycleOwner
                val anchorView = p1 as ComposeScope
                val core = parent.core
                val observer = core.lifecycleObserver
                // The observer is only moved when the owner changes. It is removed from the
                // previous owner first, so it is never attached to two lifecycles at once.
                if (owner != core.lifecycleOwner) {
                    core.lifecycleOwner?.lifecycle?.removeObserver(observer)
                    core.lifecycleOwner = owner
                    owner.lifecycle.addObserver(observer)
                }
                NoOpDisposable()
            }
            else -> {
                // Every kind without its own branch, 20 included, arrives here and must carry a
                // LaunchViewModel and a NavigationView.
                val node = first as LaunchViewModel
                val container = second as NavigationView
                val anchorView = p1 as ComposeScope
                val tracker = node.analyticsService
                val listener = DestinationListener(tracker, 0)
                // A DestinationListener over the view model's analytics service is registered on
                // the container. The returned handler is built from the same container and
                // listener.
                container.addListener(listener)
                DisposableEffectHandler(14, container, listener)
            }
        }
    }

    /**
     * Shorthand for kind 22: scale becomes first and size becomes second. For that branch's casts
     * to pass at runtime, scale must be a LocationRequest2 and size must hold DurationValue
     * values.
     */
    constructor(owner: ScaleOwner, scale: ScaleFactorState, size: MutableState<*>) : this(22, scale, size)
}
