/*
 * Implements ActionSink so that each emitted value drives one of nine behaviours chosen by mode:
 * paging triggers, variant selection, an equality callback, size animation, panel interaction
 * tracking, long-press position mapping, load-more detection, filtering, and first-match capture.
 * Target and extra are cast per mode, so their roles change with it. Modes 5 and 8 forward events
 * to another sink, while mode 7 emits a Boolean it computes itself. Mode 8 and the default mode
 * end collection by throwing ActionAbortException carrying this collector. Mode 4 keeps a
 * DragSession on the MutableFormState across calls, and the top of its interaction stack selects
 * the panel animation.
 */
package app.product.ui

import androidx.lifecycle.viewModelScope
import app.checkout.CheckoutViewModel
import app.scroll.UiState
import app.ui.animation.AnimatePanel
import app.ui.animation.AnimatedValue
import app.text.DpFactory
import app.ui.animation.Easings
import app.ui.animation.TweenAnimation
import app.ui.draw.CoroutineLauncher
import app.ui.filter.ItemFilter
import app.ui.geometry.FloatPair
import app.ui.components.ActionMapper
import app.ui.interaction.DragEndedAction
import app.ui.interaction.DragStartedAction
import app.ui.interaction.ItemAddedAction
import app.ui.interaction.ItemCancelledAction
import app.ui.interaction.ItemDragCanceledAction
import app.ui.interaction.ItemDroppingAction
import app.ui.interaction.ItemRemovedAction
import app.ui.interaction.ItemUpdateAction
import app.flow4.LongPress
import app.flow4.LongPressCancel
import app.flow4.LongPressEnd
import app.ui.interaction.SuspendActionKind
import app.ui.layer.DragSession
import app.ui.list.ListItemInfo
import app.ui.list.ListingState
import app.ui.node.StateCallback
import app.ui.panel.MutableFormState
import app.ui.panel.PanelDefaults
import app.ui.state.StateValue
import checkout.BasketCoroutine
import flow.ActionSink
import flow.internal.ActionAbortException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import shop.model.AppResult
import shop.model.Basket
import shop.model.Paginated

class StateCollector(
    private val mode: Int,
    private val target: Any?,
    private val extra: Any?
) : ActionSink {

    /**
     * Value is cast per mode as well; a value of the wrong type throws instead of being skipped.
     */
    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                // Mode 0: extra runs only when the emitted flag is true and the page exists and
                // reports another page; a null page counts as no next page.
                if (value as Boolean && (target as Paginated<*>?)?.hasNextPage == true) {
                    (extra as () -> Unit).invoke()
                }
            }

            1 -> {
                (target as ProductDetailViewModel).selectedVariantState.value =
                    (value as AppResult<Basket>?)?.data?.products?.firstOrNull {
                        it.productId == extra as String
                    }
            }

            2 -> {
                // Mode 2 compares with ==, so equals decides, and the callback receives target
                // rather than value.
                if (target == value) {
                    (extra as (Any?) -> Unit).invoke(target)
                }
            }

            3 -> {
                // PackedValue holds two floats, and the second component is the float stored in
                // the low 32 bits; only that component is compared here.
                val size = (value as FloatPair).packedValue
                val animatable = target as AnimatedValue<FloatPair>
                // Animate only when both values are specified and the second component differs; jump otherwise
                if ((animatable.value.packedValue and 0x7fffffff7fffffffL) != 9205357640488583168L &&
                    (size and 0x7fffffff7fffffffL) != 9205357640488583168L &&
                    Float.fromBits((animatable.value.packedValue and 0xffffffffL).toInt()) !=
                    Float.fromBits((size and 0xffffffffL).toInt())
                ) {
                    (extra as CoroutineScope).launch { animatable.animateTo(FloatPair(size)) }
                } else {
                    // The jump path suspends inside emit, while the animated path is launched in
                    // extra's scope and not awaited.
                    animatable.snapTo(FloatPair(size))
                }
            }

            4 -> {
                val action = value as SuspendActionKind
                val panel = target as MutableFormState
                if (action is ItemUpdateAction) {
                    // An update is applied at once only when widthChanged is set; otherwise it is
                    // queued in inputs.
                    if (panel.widthChanged) {
                        panel.applyUpdate(action)
                    } else {
                        panel.inputs.add(action)
                    }
                } else {
                    val scope = extra as CoroutineScope
                    // The session is created only once, on the first non-update action, and stored
                    // on the panel, starting from the panel's pending value and callback, zero
                    // alpha, and an empty interaction list.
                    val session = panel.session ?: run {
                        val pending = panel.pending
                        val callback = panel.callback
                        DragSession().apply {
                            this.active = pending
                            this.onChange = callback
                            this.alpha = DpFactory.create(0.0f)
                            this.interactions = ArrayList<SuspendActionKind>()
                            CoroutineLauncher.attach(panel)
                            panel.session = this
                        }
                    }
                    val stack = session.interactions as ArrayList<SuspendActionKind>
                    // Start events push the action and end events remove their source; any other
                    // kind returns early, leaving the session unchanged.
                    when (action) {
                        is ItemRemovedAction -> stack.remove(action.source)
                        is ItemAddedAction -> stack.add(action)
                        is DragStartedAction -> stack.add(action)
                        is DragEndedAction -> stack.remove(action.source)
                        is ItemDroppingAction -> stack.add(action)
                        is ItemDragCanceledAction -> stack.remove(action.source)
                        is ItemCancelledAction -> stack.remove(action.source)
                        else -> return
                    }
                    // The most recent active interaction decides the target alpha
                    val last = stack.lastOrNull()
                    // Nothing happens unless the top of the stack changed. For example, pushing
                    // DragStarted and then ItemAdded makes the target 0.08f; removing that
                    // ItemAdded again exposes DragStarted, giving 0.1f with a 45 ms linear tween.
                    if (session.current != last) {
                        if (last != null) {
                            (session.onChange as StateCallback).invoke()
                            val e = when {
                                last is ItemAddedAction -> 0.08f
                                last is DragStartedAction -> 0.1f
                                last is ItemDroppingAction -> 0.16f
                                else -> 0.0f
                            }
                            val spec = when (last) {
                                is ItemAddedAction -> PanelDefaults.defaultSpec
                                is DragStartedAction -> TweenAnimation(45, 0, Easings.linear)
                                is ItemDroppingAction -> TweenAnimation(45, 0, Easings.linear)
                                else -> PanelDefaults.defaultSpec
                            }
                            scope.launch { AnimatePanel(session, e, spec) }
                        } else {
                            // With the stack empty, the spec depends on the interaction that just
                            // ended, and only a drop uses the slower 150 ms tween.
                            val spec = when (session.current) {
                                is ItemAddedAction -> PanelDefaults.defaultSpec
                                is DragStartedAction -> PanelDefaults.defaultSpec
                                is ItemDroppingAction -> TweenAnimation(150, 0, Easings.linear)
                                else -> PanelDefaults.defaultSpec
                            }
                            scope.launch { BasketCoroutine(session, spec) }
                        }
                        // Current records the stack top so the next emission can detect a change.
                        session.current = last
                    }
                }
            }

            5 -> {
                val mapper = extra as ActionMapper
                // Mode 5: pressMap links each original LongPress to its shifted copy.
                val map = mapper.pressMap
                val sink = target as ActionSink
                var event = value as SuspendActionKind
                // Shift press positions by the mapper's offset and keep follow-up events pointing at the shifted press
                if (event is LongPress) {
                    val mapped = LongPress(event.position - mapper.offset)
                    // The copy is stored under the original press so that a later cancel or end
                    // pointing at that press can be rewritten.
                    map[event] = mapped
                    event = mapped
                } else if (event is LongPressCancel) {
                    // Removing the entry means each press is rewritten once; without an entry, the
                    // event is forwarded unchanged.
                    val end = map.remove(event.press)
                    if (end != null) {
                        event = LongPressCancel(end)
                    }
                } else if (event is LongPressEnd) {
                    val end = map.remove(event.press)
                    if (end != null) {
                        event = LongPressEnd(end)
                    }
                }
                sink.emit(event)
            }

            6 -> {
                // Mode 6: a true flag refreshes the checkout only while the current page reports a
                // next page; the refresh runs in the view-model scope.
                if (value as Boolean) {
                    val page = ((extra as StateValue<*>).value as UiState<*>).data as Paginated<*>?
                    if (page != null && page.hasNextPage) {
                        val vm = target as CheckoutViewModel
                        vm.viewModelScope.launch { vm.refresh() }
                    }
                }
            }

            7 -> {
                val sink = target as ActionSink
                // Mode 7: with the last visible index 12 the sum is 20, so 20 loaded items emit
                // false and 19 emit true. An empty visible list starts from 0, and a null page
                // counts as 0 items, which emits true.
                val last = (value as ListingState).visibleItems.lastOrNull()
                var index = if (last != null) (last as ListItemInfo).index else 0
                // More is needed once the last visible index plus eight passes the loaded item count
                index += 8
                val page = ((extra as StateValue<*>).value as UiState<*>).data as Paginated<*>?
                val size = page?.items?.size ?: 0
                sink.emit(index > size)
            }

            8 -> {
                // Mode 8: a value the filter rejects aborts the flow; accepted values are passed
                // on to extra.
                if (!(target as ItemFilter)(value)) {
                    throw ActionAbortException(this)
                }
                (extra as ActionSink).emit(value)
            }

            else -> {
                val pending = extra as Ref.ObjectRef<Any?>
                val collector = target as suspend (Any?) -> Boolean
                // Default mode: values the predicate rejects are dropped, and the first accepted
                // one is stored in the shared reference before collection is aborted.
                if (collector(value)) {
                    pending.element = value
                    throw ActionAbortException(this)
                }
            }
        }
    }
}
