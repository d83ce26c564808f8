/*
 * Implements many unrelated one-argument callbacks in one Function1, choosing the body by `kind`.
 * `receiver` and `captured` hold the two values each branch closes over, `p1` is the call-time
 * argument, and every branch casts all three to the types it expects, so a mismatched combination
 * fails with ClassCastException. The branches provide inset rulers, place items with layers,
 * register component callbacks and return disposables, set up and tear down observer registries,
 * remove frame callbacks, check focus order, set composition content, settle channels and futures,
 * route touch events, and answer type-enhancement queries. Only branch 15 uses the extra fields
 * set by the secondary constructor.
 */
package app.dispatch

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import androidx.compose.ui.layout.b_2
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import app.callbacks.ErrorCallback
import app.channels.BufferedMessageChannel
import app.channels.ChannelResultBox
import app.channels.FailedSend
import app.channels.MessageSender
import app.composable.ComposableBlock
import app.coroutines.BlockingRunner
import app.coroutines.DeferredValue
import app.coroutines.FailedResult
import app.coroutines.TaskScope
import app.effects.CallbacksDisposable
import app.enhancement.AnnotationSignatureParts
import app.enhancement.TypeWithQualifiers
import app.futures.FutureCompleter
import app.graphics.LayerHolder
import app.input.DispatchMode
import app.input.TouchInteropFilter
import app.layout.ModifierHost
import app.layout.RulerValueScope
import app.layout.WeakEntry
import app.login.RequestCodeKind
import app.modifier.LayerNode
import app.modifier.ModifierChain
import app.nodes.GraphicsLayerNode
import app.nodes.OffsetLayerNode
import app.observers.Subscription
import app.platform.ChoreographerHolder
import app.platform.CompositionContent
import app.platform.CompositionHolder
import app.platform.ConfigurationChangeCallbacks
import app.platform.FocusLookup
import app.platform.FrameCallbackEntry
import app.platform.FrameCallbackList
import app.platform.ObserverOwner
import app.platform.ObserverRegistry
import app.platform.OwnersSnapshot
import app.platform.ResourceChangeCallbacks
import app.platform.ViewIdMatcher
import app.popup.PopupDisposable
import app.popup.PopupView
import app.popup.PositionCalculator
import app.result.ActivityResultData
import app.runtime.DerivedStateValue
import app.runtime.EffectScope
import app.sending.BlockingSendLambda
import app.session.LoginHandler
import app.snapshots.ObserverFactory
import app.store.UpdateActor
import app.store.UpdateMessage
import app.touch.DispatchStateRef
import java.io.File
import java.util.concurrent.CancellationException
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.internal.Lambda
import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns
import kotlin.reflect.jvm.internal.impl.builtins.StandardNames
import kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.KotlinTarget
import kotlin.reflect.jvm.internal.impl.load.java.AnnotationQualifierApplicabilityType
import kotlin.reflect.jvm.internal.impl.load.java.descriptors.PossiblyExternalAnnotationDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaAnnotationDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaClassMemberScope
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.AbstractSignatureParts
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.KotlinTypeFactory
import kotlin.reflect.jvm.internal.impl.types.TypeAttributes
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor
import kotlin.reflect.jvm.internal.impl.types.TypeProjection
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner
import kotlin.reflect.jvm.internal.impl.types.model.TypeSystemContext

/**
 * `kind` selects the branch in invoke, and any value outside 0..22 runs the final else branch.
 * `receiver` and `captured` have no fixed meaning; each branch decides what they hold.
 */
class SwitchLambda(
    @JvmField val kind: Int, @JvmField val receiver: Any?, @JvmField val captured: Any?,
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * The type constructor becomes `receiver` and the list becomes `captured`. The property
     * initializers run in the primary constructor, so the assignments in this body are not
     * overwritten.
     */
    constructor(constructor: TypeConstructor, list: List<*>, attributes: TypeAttributes, markedNullable: Boolean) :
        this(15, constructor, list) { this.attributes = attributes; this.markedNullable = markedNullable }

    /**
     * Only branch 15 reads this, with `!!`. That branch therefore needs an instance built by the
     * secondary constructor whenever refinement produces a refined constructor.
     */
    private var attributes: TypeAttributes? = null
    private var markedNullable = false

    /**
     * Side-effect branches return Unit, 3, 4 and 11 return disposables, 9 and 22 return Boolean,
     * 21 returns a list, and 15 and else may return null.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val scope = p1 as RulerValueScope
            val node = receiver as InsetsRulerNode
            // While the inset source has no attachments, nothing is provided and the scope keeps
            // whatever ruler values it already had.
            if (node.insets.attachedCount.get() > 0) {
                // The packed size holds width in the high 32 bits and height in the low 32. For
                // example, width 1080 and height 2400 pack as (1080 shl 32) or 2400, and the shift
                // and mask below recover 1080 and 2400.
                val size = scope.coordinates().packedSize()
                val values = (captured as InsetsRulerValues).valuesByRuler
                val width = (size shr 32).toInt()
                val height = (size and 0xFFFFFFFFL).toInt()
                for (key in b_2.b) {
                    // Every key must have an entry in `values`, or the `!!` throws
                    // NullPointerException.
                    val insets = values.get(key)!! as InsetsValues
                    val rulers = key as InsetsRulers
                    b_2.a(scope, rulers.current, insets.currentValues, width, height)
                    // Source and target rulers are provided only while the insets are animating;
                    // current and maximum rulers are provided on every pass.
                    if (insets.animating.value as Boolean) {
                        b_2.a(scope, insets.sourceRulers, insets.sourceValues, width, height)
                        b_2.a(scope, insets.targetRulers, insets.targetValues, width, height)
                    }
                    b_2.a(scope, rulers.maximum, insets.maximumValues, width, height)
                }
                // Cutout rects and cutout rulers are paired by index, so `cutoutRulers` needs at
                // least as many entries as `cutoutRects`.
                if (node.insets.cutoutRects.isNotEmpty()) {
                    val rects = node.insets.cutoutRects
                    val content = rects.content
                    val count = rects.size
                    // Each rect state is read at provision time, so its current value supplies all
                    // four edges of the matching rulers.
                    for (i in 0 until count) {
                        val rectState = content[i] as DerivedStateValue
                        val rulers = node.insets.cutoutRulers[i] as CutoutRulers
                        val geometry = rectState.value as Rect
                        scope.provides(rulers.left(), geometry.left)
                        scope.provides(rulers.top(), geometry.top)
                        scope.provides(rulers.right(), geometry.right)
                        scope.provides(rulers.bottom(), geometry.bottom)
                    }
                }
            }
            Unit
        }
        // The argument chain comes first and the captured chain is combined after it. The result
        // replaces the host's modifier.
        1 -> Unit.also { (receiver as ModifierHost).applyModifier((p1 as ModifierChain).combine(captured as ModifierChain)) }
        // Places the item at the origin, using the layer block the node holds at call time.
        2 -> Unit.also { (p1 as PlacementHost).placeWithLayer(receiver as PlaceableItem, 0, 0, (captured as LayerNode).layerBlock) }
        3 -> {
            p1 as EffectScope
            val context = receiver as Context
            // Callbacks are registered on the application context. The disposable receives the
            // original context, the callbacks and a kind of 3 to match this branch.
            val applicationContext = context.applicationContext
            val callbacks = captured as ConfigurationChangeCallbacks
            applicationContext.registerComponentCallbacks(callbacks)
            CallbacksDisposable(3, context, callbacks)
        }
        4 -> {
            p1 as EffectScope
            val context = receiver as Context
            val applicationContext = context.applicationContext
            val callbacks = captured as ResourceChangeCallbacks
            // Same as branch 3, but with resource-change callbacks and disposable kind 4.
            applicationContext.registerComponentCallbacks(callbacks)
            CallbacksDisposable(4, context, callbacks)
        }
        5 -> {
            p1 as TaskScope
            // The registry gets a new kind-5 dispatch lambda over the owner; the task scope
            // argument itself is unused.
            ObserverRegistry(receiver as ObserverFactory, DispatchLambda(captured as ObserverOwner, 5))
        }
        6 -> {
            p1 as Throwable?
            val registry = receiver as ObserverRegistry
            // Teardown runs under the registry lock. `disposed` is set before entries are
            // released, and the list is cleared only after every live entry has been visited.
            synchronized(registry.lock) {
                registry.disposed = true
                val entries = registry.entries
                val content = entries.content
                val size = entries.size
                for (i in 0 until size) {
                    // Entries whose weak reference has been cleared are skipped.
                    val subscription = (content[i] as WeakEntry).get() as Subscription?
                    if (subscription != null) {
                        val handle = subscription.handle
                        // Each handle is released at most once: after release it is nulled, so a
                        // later pass finds nothing to release.
                        if (handle != null) {
                            subscription.release(handle)
                            subscription.handle = null
                        }
                    }
                }
                registry.entries.clear()
            }
            // The owner's state is reset after the lock is released, so this part is not guarded
            // by the registry lock.
            val state = (captured as ObserverOwner).state
            state.currentObserver.set(null)
            state.observations.clear()
            Unit
        }
        7 -> {
            p1 as Throwable?
            val list = receiver as FrameCallbackList
            val entry = captured as FrameCallbackEntry
            // Drops the entry from the pending list under the list lock; the throwable argument is
            // ignored.
            synchronized(list.lock) { list.pendingCallbacks.remove(entry) }
            Unit
        }
        8 -> Unit.also {
            p1 as Throwable?
            (receiver as ChoreographerHolder).choreographer.removeFrameCallback(captured as FrameCallbackEntry)
        }
        9 -> {
            // Walks up from the view until the next-focus-forward target is found, then compares it
            var current = p1 as View
            val root = receiver as View
            // The target id comes from the starting view, and it stays fixed while the search
            // climbs.
            val matcher = ViewIdMatcher(current.nextFocusForwardId, 1)
            var skipped: View? = null
            var found: View? = null
            // Searches the current view, excluding the child just climbed from. For a view V under
            // parent P under root R: it searches V; if nothing is found and V is not R, it moves
            // to P with V skipped. The climb stops at the root or at a non-View parent.
            while (true) {
                val candidate = FocusLookup.findChild(current, matcher, skipped)
                // At the root, an empty search lands in the else branch and records null. A
                // non-View parent breaks out with `found` still null.
                if (candidate == null && current !== root) {
                    val parent = current.parent
                    if (parent is View) {
                        skipped = current
                        current = parent
                        continue
                    }
                } else {
                    found = candidate
                }
                break
            }
            // Identity comparison: the result is also true when nothing was found and `captured`
            // is null.
            found === captured as View?
        }
        10 -> {
            val owners = p1 as OwnersSnapshot
            val content = captured as Function2<*, *, *>
            val holder = receiver as CompositionHolder
            // A disposed holder ignores new content entirely.
            if (!holder.disposed) {
                val lifecycle = owners.lifecycleOwner.lifecycle
                // The latest content is stored on every call, even when it is not applied here.
                holder.lastContent = content
                // On the first call the holder only subscribes to the lifecycle; it does not set
                // content in this branch.
                if (holder.addedToLifecycle == null) {
                    holder.addedToLifecycle = lifecycle
                    lifecycle.addObserver(holder)
                } else if ((lifecycle as LifecycleRegistry).currentState.isAtLeast(Lifecycle.State.CREATED)) {
                    holder.original.setContent(ComposableBlock(true, 1330788943, CompositionContent(holder, content, 1)))
                }
            }
            Unit
        }
        11 -> {
            p1 as EffectScope
            val popup = receiver as PopupView
            popup.setPositionProvider(captured as PositionCalculator)
            // The position is recomputed after the provider is replaced, so the new provider takes
            // effect at once.
            popup.updatePosition()
            PopupDisposable(0)
        }
        // Like branch 2, but the layer comes from the holder's layer source.
        12 -> Unit.also { (p1 as PlacementHost).placeWithLayer(receiver as PlaceableItem, 0, 0, (captured as LayerHolder).layerSource.layer()) }
        // Branches 13 and 14 differ only in which node type supplies the layer block.
        13 -> Unit.also { PlacementHost.placeWithLayerDefault(p1 as PlacementHost, receiver as PlaceableItem, 0, 0, (captured as OffsetLayerNode).layerBlock, 4) }
        14 -> Unit.also { PlacementHost.placeWithLayerDefault(p1 as PlacementHost, receiver as PlaceableItem, 0, 0, (captured as GraphicsLayerNode).layerBlock, 4) }
        15 -> {
            val refiner = p1 as KotlinTypeRefiner
            val refined = KotlinTypeFactory.a(KotlinTypeFactory.a, receiver as TypeConstructor, refiner, captured as List<*>)
            // An expanded type is returned as is; a refined constructor gets a type with the
            // attributes and nullability this lambda was built with.
            refined?.expandedType ?: refined?.refinedConstructor?.let {
                // `captured` is both the argument list given to the factory and the type arguments
                // of the new type. The result is null when refinement returns null or neither
                // field is set.
                KotlinTypeFactory.simpleType(attributes!!, it, captured as List<TypeProjection>, markedNullable, refiner)
            }
        }
        16 -> {
            // Only a change whose name equals the file's name signals the channel. A null name
            // never matches, because a File name is non-null.
            if ((p1 as String?) == (receiver as File).name) {
                val sender = captured as MessageSender
                val channel = sender as BufferedMessageChannel
                // A non-blocking send is tried first. Only if it fails does a blocking send run,
                // holding the calling thread until the send completes.
                val result = channel.trySend(Unit)
                if (result !is FailedSend) {
                    result as Unit
                } else {
                    (BlockingRunner.runUntilDone(EmptyCoroutineContext, BlockingSendLambda(channel, Unit, null)) as ChannelResultBox).value
                }
            }
            Unit
        }
        // The callback runs first, then the channel is closed with the cause, so no new messages
        // can arrive during the drain.
        17 -> {
            val cause = p1 as Throwable?
            (receiver as ErrorCallback).invoke(cause)
            val messages = (captured as UpdateActor).messages
            messages.close(cause, false)
            // Drains every queued message and stops at the first empty receive, so none is left
            // with an unanswered ack.
            do {
                val message = ChannelResultBox.getOrNull(messages.tryReceive()) as UpdateMessage?
                if (message != null) {
                    // With a null cause, each pending update fails with a CancellationException
                    // instead of a null error.
                    val error = cause
                        ?: CancellationException("DataStore scope was cancelled before updateData could complete")
                    message.ack.complete(FailedResult(error, false))
                }
            } while (message != null)
            Unit
        }
        18 -> {
            val result = p1 as ActivityResultData
            // Any result code other than RESULT_OK, including a cancelled result, finishes the
            // activity without informing the login callback manager.
            if (result.resultCode == Activity.RESULT_OK) {
                (receiver as LoginHandler).callbackManager()
                    .onActivityResult(RequestCodeKind.Login.toRequestCode(), result.resultCode, result.data)
            } else {
                (captured as FragmentActivity).finish()
            }
            Unit
        }
        19 -> {
            val error = p1 as Throwable?
            val completer = receiver as FutureCompleter
            if (error != null) {
                // Cancellation marks the completer as attempted, then cancels the delegate with
                // interruption. The references are cleared only when that cancel call returns
                // true.
                if (error is CancellationException) {
                    completer.attemptedSetting = true
                    val future = completer.future
                    if (future != null && future.delegate.cancel(true)) {
                        completer.tag = null
                        completer.future = null
                        completer.cancellationFuture = null
                    }
                } else {
                    completer.setException(error)
                }
            } else {
                // No error means the deferred value has completed, so its completed value is
                // passed to the completer.
                completer.set((captured as DeferredValue).completedValue())
            }
            Unit
        }
        20 -> {
            val event = p1 as MotionEvent
            val filter = captured as TouchInteropFilter
            // The handler's answer on ACTION_DOWN fixes the dispatch mode for the rest of the
            // gesture.
            if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                val stateRef = receiver as DispatchStateRef
                stateRef.state = if (filter.onTouchEvent.invoke(event) as Boolean) DispatchMode.Dispatching
                else DispatchMode.NotDispatching
            } else {
                // For later events the handler still runs, but its return value is ignored and the
                // state is left unchanged.
                filter.onTouchEvent.invoke(event)
            }
            Unit
        }
        21 -> {
            val accessorName = p1 as Name
            val scope = captured as LazyJavaClassMemberScope
            val function = receiver as SimpleFunctionDescriptor
            // A function whose own name equals the accessor name is returned alone.
            if (function.name == accessorName) {
                listOf(function)
            } else {
                val supertypeMethods = LazyJavaClassMemberScope.v(scope, accessorName)
                // The list from `w` comes first, followed by `supertypeMethods`.
                LazyJavaClassMemberScope.w(scope, accessorName) + supertypeMethods
            }
        }
        22 -> {
            val parts = receiver as AnnotationSignatureParts
            val type = (captured as TypeWithQualifiers).type
            val descriptor = p1 as AnnotationDescriptor
            // The first two checks accept the annotation outright; the target check below runs
            // only when both fail.
            if (descriptor is PossiblyExternalAnnotationDescriptor && descriptor.b()) {
                true
            } else if (descriptor is LazyJavaAnnotationDescriptor &&
                (descriptor.h || parts.containerApplicabilityType == AnnotationQualifierApplicabilityType.TYPE_PARAMETER_BOUNDS)
            ) {
                true
            } else if (type != null && KotlinBuiltIns.E(type as KotlinType)) {
                val resolver = parts.annotationTypeQualifierResolver()
                val targets = resolver.c(descriptor, StandardNames.FqNames.u)
                // True only when the resolved targets exist and one of them equals the name of
                // KotlinTarget.TYPE.
                targets != null && resolver.a(targets, false).any { it == KotlinTarget.TYPE.name }
            } else {
                false
            }
        }
        else -> {
            val item = p1 as TypeWithQualifiers
            val context = captured as TypeSystemContext
            val parts = receiver as AbstractSignatureParts
            // When `parts.h()` is false, `rawType` is always null and the argument walk below
            // proceeds.
            val rawType = if (parts.h()) item.type?.let { context.D(it) }?.let { context.s(it) } else null
            // A non-null result from the two context lookups yields null, so no per-argument
            // entries are produced.
            if (rawType != null) {
                null
            } else {
                val type = item.type
                val qualifiers = item.defaultQualifiers
                if (type != null) {
                    // The result is null when the context gives no parameter list. Otherwise
                    // parameters and arguments are paired by position, and zip stops at the
                    // shorter list.
                    context.p(type)?.let { context.Y(it) }?.let { parameters ->
                        parameters.zip(context.P(type)) { parameter, argument ->
                            if (context.C(argument)) {
                                // Arguments for which `context.C` holds keep the default
                                // qualifiers but carry no type.
                                TypeWithQualifiers(null, qualifiers, parameter)
                            } else {
                                val argumentType = context.q0(argument)
                                // Other arguments carry their own type, with qualifiers computed
                                // from the defaults and that type's qualifiers from `parts.c`.
                                TypeWithQualifiers(argumentType, parts.b().b(qualifiers, parts.c(argumentType)), parameter)
                            }
                        }
                    }
                } else {
                    null
                }
            }
        }
    }
}
