/*
 * Implements one Function1 that chooses its behaviour from `kind` and casts `source`, `argument`
 * and the call parameter to the types that branch needs. Some branches forward to a stored
 * callback. Some record layout sizes into an ActionHolder or build selection and link styling for
 * annotated text. Some launch coroutines. The branches for kinds 1, 5, 19, 26, 28 and the default
 * each return a DisposableEffectHandler whose kind undoes that branch's registration, so the
 * caller keeps that result and disposes it later. Every other branch returns Unit or a helper's
 * result.
 */
package app.ui

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import app.account.PasswordChangeForm
import app.account.ProfileFormFields
import app.analytics.SuspendStateMachine
import app.async.CoroutineLauncher
import app.async.CoroutineScopeHolder
import app.async.StartMode
import app.auth.forms.ProfileUpdate
import shop.model.BasketItem
import app.basket.FormSection
import app.basket.GroupEntry
import app.basket.ItemGroup
import app.basket.LabeledEntry
import app.compose.FloatStateCell
import app.compose.StateCell
import app.compose.ValueCell
import app.coroutines3.BottomSheetHolder
import app.coroutines3.SheetPosition
import app.dispatch.ActionHolder
import app.dispatch.CoordinateUtils
import app.dispatch.NodeCoordinates
import app.dispatch.PanelState
import app.effects.EmptyDisposable
import app.flow4.ConfigHolder
import app.focus.FocusController
import app.focus.FocusControllerImpl
import app.formfield.FormFieldState
import app.graphics.SelectionBounds
import app.graphics.SelectionPainter
import app.impression.ImpressionState
import app.payment.CardInputState
import app.product.ui.ProductStateHolder
import app.reviews.ui.ProductNavParams
import app.reviews.ui.ReviewFormFields
import app.reviews.ui.ReviewFormViewModel
import app.richtext.AnnotatedRange
import app.richtext.InteractionStyles
import app.richtext.TextLayout
import app.richtext.TextLink
import app.semantics.SemanticsProps
import app.semantics.SemanticsScope
import app.shop.ui.StoreSyncLambda
import app.text.AnimationElement
import app.text.FrameClock
import app.text.RegistryJob
import app.text.TextObserver
import app.text.TextRegistry
import app.units.IntSizeHolder
import com.braze.BrazeUser
import com.braze.location.GooglePlayLocationUtils
import com.braze.storage.GeofenceDataStoreProvider
import com.braze.ui.UserJavascriptInterfaceBase
import com.braze.ui.actions.brazeactions.steps.SetCustomUserAttributeStep
import com.braze.ui.actions.brazeactions.steps.StepData
import kotlin.jvm.internal.Ref
import org.json.JSONArray

/**
 * A cast that does not match the chosen kind throws ClassCastException when invoked, so the values
 * passed in must fit the branch for `kind`.
 */
class ActionLambda(
    val kind: Int,
    val source: Any?,
    val argument: Any?
) : Function1<Any?, Any?> {

    /**
     * Always builds a kind 2 instance; `owner` is accepted but not stored.
     */
    constructor(owner: ContentComposer, source: AnnotatedRange, argument: ProductScreenViewModel) : this(2, source, argument)
    override operator fun invoke(param1: Any?): Any? {
        return when (kind) {
            0 -> {
                val components = source as List<*>?
                val delegate = argument as LayoutMeasurePolicy2
                val state =
                    param1 as ActionHolder
                // A null panel list from layoutPanels is skipped, so nothing is recorded.
                KeyCodes.layoutPanels(components, delegate.content)?.forEach({ panel: Any? ->
                    val panelState =
                        panel as Pair<PanelState, Function0<*>?>
                    // The second half of each pair is a size supplier called only now; with no
                    // supplier the panel is recorded with packed size 0L.
                    val size = panelState.second
                    ActionHolder.recordPanel(state, panelState.first, if (size != null) (size.invoke() as IntSizeHolder).packedSize else 0L)
                })
                Unit
            }

            // Builds only the cleanup. When disposed, kind 0 cancels any LongPress still held in
            // the cell and reports it to the ConfigHolder.
            1 -> DisposableEffectHandler(0, source as ValueCell, argument as ConfigHolder?)
            2 -> {
                // Also reachable through the secondary constructor.
                val range = source as AnnotatedRange
                val state =
                    (argument as ProductScreenViewModel).emptyState
                val result = param1 as ResultHolder
                val link = range.item as TextLink
                val holder2 = link.holder()
                // The focused style is the base, and each later style is merged into it only when
                // its bit in state.flags() is set: 1 for pressed, 2 for hovered, 4 for normal.
                val obj = if (holder2 != null) holder2.focused else null
                var interaction: InteractionStyles? =
                    if ((state.flags() and 1) == 0) null else {
                        val holder3 = link.holder()
                        if (holder3 != null) holder3.pressed else null
                    }
                // Worked case: flags 5 with all styles present gives focused.merge(pressed), then
                // that merged with null because hovered is off, then merged with normal.
                if (obj != null) interaction = obj.merge(interaction)
                var obj2: InteractionStyles? = if ((state.flags() and 2) == 0) null else {
                    val holder5 = link.holder()
                    if (holder5 != null) holder5.hovered else null
                }
                if (interaction != null) obj2 = interaction.merge(obj2)
                var obj4: InteractionStyles? = null
                if ((state.flags() and 4) != 0) {
                    val holder6 = link.holder()
                    if (holder6 != null) obj4 = holder6.normal
                }
                // When focused, pressed and hovered all end up null, the normal style (or null) is
                // used on its own.
                val obj3 = if (obj2 != null) obj2.merge(obj4) else obj4
                // A fresh BooleanRef starting at false goes to the registered PathMoveAbs, and the
                // registration result is stored on the ResultHolder.
                val flag = Ref.BooleanRef()
                result.handle =
                    result.provider.register(PathMoveAbs(flag, range, obj3, 2))
                Unit
            }
            3 -> {
                val param = source as ContentComposer
                val seg = argument as AnnotatedRange
                val sel = param1 as SelectionPainter
                val text = param.text
                val layoutState = param.layoutResult
                val layout = layoutState.value as TextLayout?
                var obj: SelectionBounds? = null
                // Bounds are built only when the current layout was made from the composer's
                // present text; a stale or missing layout adds no segment.
                if (text == layout?.input?.text) {
                    val holder = layoutState.value as TextLayout?
                    if (holder != null) {
                        val b = holder.paragraphs
                        val textRange = ContentComposer.rangeIn(seg, holder)
                        if (textRange != null) {
                            val end = textRange.end
                            val start = textRange.start
                            val bounds = holder.boundsOf(start, end)
                            val glyph = holder.glyph(start)
                            val glyph2 = holder.glyph(end - 1)
                            // When the first and last character share a line, the left edge is the
                            // smaller of their two lefts; a range that wraps starts at 0. `end -
                            // 1` is treated as the range's last character.
                            val horizontal = if (b.lineOf(start) == b.lineOf(end - 1)) {
                                kotlin.math.min(glyph2.left, glyph.left)
                            } else 0.0f
                            val top = glyph.top
                            // Packs the left value's raw float bits into the upper 32 bits and the
                            // first glyph's top into the lower 32, then XORs with the fixed
                            // constant before storing into the bounds.
                            val left = horizontal.toRawBits().toLong()
                            bounds.setPacked(-0x7fffffff80000000L xor (top.toRawBits()
                                .toLong() and 0xffffffffL or (left shl 32)))
                            obj = bounds
                        }
                    }
                }
                // The painter is only touched, and its flag set to true, when a segment was
                // produced.
                val segment = if (obj != null) SelectionSegment(obj) else null
                if (segment != null) {
                    sel.add(segment)
                    sel.flag(true)
                }
                Unit
            }

            4 -> {
                // Panels with a known IntSizeHolder are recorded first, then those whose size
                // comes from a supplier, which yields 0L when the supplier is absent.
                val panels = source as List<Pair<PanelState, IntSizeHolder>>?
                val panels2 = argument as List<Pair<PanelState, Function0<*>?>>?
                val state2 =
                    param1 as ActionHolder
                panels?.forEach({ panelPair ->
                    ActionHolder.recordPanel(state2, panelPair.first, panelPair.second.packedSize)
                })
                panels2?.forEach({ panel ->
                    val size = panel.second
                    ActionHolder.recordPanel(state2, panel.first, if (size != null) (size.invoke() as IntSizeHolder).packedSize else 0L)
                })
                Unit
            }

            // Adds the observer here; the returned kind 2 handler removes that same observer from
            // the same lifecycle.
            5 -> {
                val registry3 = source as LifecycleOwner
                val obs = argument as androidx.lifecycle.w_2
                registry3.lifecycle.addObserver(obs)
                DisposableEffectHandler(2, registry3, obs)
            }

            // Kinds 6, 7 and 20 pass the string parameter first and the captured form second;
            // kinds 8 and 21 pass the captured value first. Swapping the order would break the
            // receiving callback's casts.
            6 -> {
                val change = source as Function2<Any?, Any?, Any?>
                val current = argument as ProfileFormFields
                change(param1 as String, current)
                Unit
            }

            7 -> {
                val callback2 = source as Function2<Any?, Any?, Any?>
                callback2(param1 as String, argument as PasswordChangeForm)
                Unit
            }

            8 -> {
                val value1 = source as Function2<Any?, Any?, Any?>
                value1(argument as FormSection, param1 as FormFieldState)
                Unit
            }

            // With label "Size" and suffix "M", the description becomes "Size M".
            9 -> {
                val entry = source as LabeledEntry
                val suffix = argument as String
                val receiver = param1 as SemanticsScope
                SemanticsProps.setDescription(receiver, entry.label + " " + suffix)
                Unit
            }

            // Errors are switched on before validating, so a failed attempt still shows them. The
            // callback gets the input value only when errors() is empty.
            10 -> {
                val cardState = source as CardInputState
                val function = argument as Function1<Any?, Any?>
                cardState.input.setShowErrors(true)
                val input = cardState.input
                if (input.errors().isEmpty()) {
                    function(input.value())
                }
                Unit
            }

            // Kinds 11 to 15 return whatever the called SDK helper returns, after casting the
            // three values.
            11 -> GooglePlayLocationUtils.C(source as Context, argument as GeofenceDataStoreProvider, param1 as List<*>)
            12 -> UserJavascriptInterfaceBase.y(source as String, argument as JSONArray, param1 as BrazeUser)
            13 -> UserJavascriptInterfaceBase.w(source as String, argument as Int?, param1 as BrazeUser)
            14 -> UserJavascriptInterfaceBase.G(source as String, argument as Array<String>, param1 as BrazeUser)
            15 -> SetCustomUserAttributeStep.a(source as StepData, argument, param1 as BrazeUser)
            // Only a false parameter marks the state dismissed and then calls the callback with
            // the holder; true does nothing.
            16 -> {
                val holder = source as ProductStateHolder
                val callback = argument as Function1<Any?, Any?>
                if (!(param1 as Boolean)) {
                    (holder.uiState.dismissed as StateCell).value = true
                    callback(holder)
                }
                Unit
            }

            // The controller must be a FocusControllerImpl or the cast throws; focus is cleared
            // before the callback runs.
            17 -> {
                val focusManager = source as FocusController
                val callback = argument as Function0<Any?>
                (focusManager as FocusControllerImpl).clear(8, false, true)
                callback()
                Unit
            }

            // The product id is read when invoked. The launched state machine runs asynchronously,
            // so Unit is returned before it finishes.
            18 -> {
                val value6 = source as ReviewFormViewModel
                val param5 = argument as ProductNavParams
                val fields = param1 as ReviewFormFields
                val value7 = param5.productId()
                CoroutineLauncher.launch(androidx.lifecycle.z0_2.j(value6), null, null, SuspendStateMachine(
                        value6, value7, fields, null, 12
                    ), 3)
                Unit
            }
            // No registration happens here; disposing the handler removes `argument` from the
            // impression state's tracked set.
            19 -> DisposableEffectHandler(5, source as ImpressionState, argument)
            20 -> {
                val callback6 = source as Function2<Any?, Any?, Any?>
                callback6(param1 as String, argument as ProfileUpdate)
                Unit
            }
            21 -> {
                val value9 = source as Function2<Any?, Any?, Any?>
                value9(argument as ItemGroup, param1 as GroupEntry)
                Unit
            }
            22 -> {
                val value14 = source as BasketItem
                val callback8 = argument as FloatStateCell
                val coordinates = param1 as NodeCoordinates
                // Measures only while the cell still holds 0.0f and the item has details. A stored
                // non-zero value stops later measuring, but a measured 0 keeps it open.
                if (callback8.current() == 0.0f) {
                    if (value14.details != null) {
                        val result4 = coordinates.parent()
                        // Takes the low 32 bits of the parent-relative position as a float; with
                        // no parent the position is 0L, giving 0.0f.
                        callback8.update(Float.fromBits(
                            (if (result4 != null) result4.positionIn(coordinates, 0L) else 0L).and(0xffffffffL).toInt()
                        ))
                    }
                }
                Unit
            }
            23 -> {
                val delegate3 = source as Function2<Any?, Any?, Any?>
                val item = argument as BasketItem
                val count = param1 as Int
                delegate3(item, count)
                Unit
            }
            24 -> {
                val callback9 = source as MutableMap<String, Float>
                val key = argument as String
                val f3 = param1 as NodeCoordinates
                // Stores the low 32 bits of the root position as a float under the key; a repeated
                // key overwrites its earlier value.
                callback9.put(key, Float.fromBits((CoordinateUtils.rootPosition(f3).packed() and 0xffffffffL).toInt()))
                Unit
            }
            // The sync coroutine is launched only while the sheet's current value is Expanded.
            25 -> {
                val value16 = source as BottomSheetHolder
                val state5 = argument as CoroutineScopeHolder
                if (value16.sheetState.currentValue() == SheetPosition.Expanded) {
                    CoroutineLauncher.launch(state5, null, null, StoreSyncLambda(value16, null, 1), 3)
                }
                Unit
            }
            // Registers the element and marks the clock running; the kind 8 handler later removes
            // only the element and leaves `running` as it is.
            26 -> {
                val param9 = source as FrameClock
                val element = argument as AnimationElement
                param9.callbacks.add(element)
                param9.running.value = true
                DisposableEffectHandler(8, param9, element)
            }
            // Returns an EmptyDisposable rather than a DisposableEffectHandler, so no removal step
            // is paired with this launch.
            27 -> {
                val scope = source as CoroutineScopeHolder
                val registry = argument as TextRegistry
                CoroutineLauncher.launch(
                    scope, null, StartMode.UNDISPATCHED, RegistryJob(
                        registry,
                        null
                    ), 1
                )
                EmptyDisposable(1)
            }
            // The kind 11 handler removes this same observer on dispose.
            28 -> {
                val value17 = source as TextRegistry
                val param10 = argument as TextObserver
                value17.observers.add(param10)
                DisposableEffectHandler(11, value17, param10)
            }
            else -> {
                // Every kind above 28 lands here: the child registry is added, and the kind 9
                // handler removes it again.
                val completer = source as TextRegistry
                val registry2 = argument as TextRegistry
                completer.children.add(registry2)
                DisposableEffectHandler(9, completer, registry2)
            }
        }
    }

}
