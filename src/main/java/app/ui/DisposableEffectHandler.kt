/*
 * Undoes one registration made elsewhere, chosen by `kind`, using `target` as the place registered
 * on and `payload` as what was registered. Most kinds remove a listener, observer, callback or
 * entry from a collection or lifecycle. Kind 15 drops a reference count and clears view-tree state
 * only at zero. Kind 17 and the default hand the payload to a function or object instead. The
 * pairing of kind to types must match the creator, since each branch casts unchecked.
 */
package app.ui

import android.content.Context
import android.view.View
import androidx.lifecycle.LifecycleOwner
import app.compose.DisposableResult
import app.compose.LocationRequest2
import app.compose.ValueCell
import app.config.ConfigChangeListener
import app.config.ConfigChangeListenerLite
import app.di.DestinationListener
import app.flow4.ConfigHolder
import app.flow4.LongPress
import app.flow4.LongPressCancel
import app.impression.ImpressionState
import app.insets.ViewAttachHolder
import app.navigation3.ComposableNavigator
import app.navigation3.LifecycleListRegistrar
import app.observe.ObserverToken
import app.routing.NavigationHandler
import app.sdk.CallbackRegistry
import app.sdk.SdkException
import app.sdk.callbacks.CallbackRegistryImpl
import app.sdk.callbacks.RequestCodeKind
import app.subscription.SubscriptionHolder
import app.text.AnimationElement
import app.text.FrameClock
import app.text.ObserverEntry
import app.text.TextObserver
import app.text.TextRegistry
import app.text.TextStateHolder
import app.ui.navigation.AppNavigator
import app.ui.navigation.NavigationView
import app.ui.navigation.StackEntry
import app.viewtree.LifecycleCallbackObserver
import app.viewtree.ViewTreeCompat
import app.viewtree.ViewTreeUtils

class DisposableEffectHandler(
    val kind: Int,
    val target: Any?,
    val payload: Any?,
) : DisposableResult {
    override fun dispose() {
        when (kind) {
            // Only a stored LongPress is cancelled; its cancel event is reported when a
            // ConfigHolder exists. The cell is then cleared, so a repeat dispose does nothing.
            0 -> {
                val state = target as ValueCell
                val handler = state.value as LongPress?
                if (handler != null) {
                    val event = LongPressCancel(handler)
                    val callback = payload as ConfigHolder?
                    if (callback != null) {
                        callback.report(event)
                    }
                    state.value = null
                }
            }

            1 -> (target as ContentComposer).annotators.remove(payload as Function1<*, *>)
            2 -> (target as LifecycleOwner).lifecycle
                .removeObserver(payload as androidx.lifecycle.w_2)

            // Kinds 3 and 4 unregister from the application context, so they only remove callbacks
            // that were registered on that context.
            3 -> (target as Context)
                .applicationContext
                .unregisterComponentCallbacks(payload as ConfigChangeListener)

            4 -> (target as Context)
                .applicationContext
                .unregisterComponentCallbacks(payload as ConfigChangeListenerLite)

            5 -> (target as ImpressionState).tracked.remove(payload)
            6 -> (target as LifecycleOwner).lifecycle
                .removeObserver(payload as LifecycleCallbackObserver)

            // Throws SdkException for a null or non-default registry; otherwise removes only the
            // callback stored under the Login request code.
            7 -> {
                val callbackManager = payload as CallbackRegistry?
                if (callbackManager !is CallbackRegistryImpl) {
                    throw SdkException("Unexpected CallbackManager, please use the provided Factory.")
                }
                val requestCode =
                    RequestCodeKind.Login.toRequestCode()
                callbackManager.callbacks.remove(requestCode)
            }

            8 -> {
                val target1 = target as FrameClock
                target1.callbacks.remove(payload as AnimationElement?)
            }

            9 -> (target as TextRegistry).children.remove(payload as TextRegistry?)
            10 -> {
                val registry = target as TextRegistry
                val holder = payload as TextStateHolder
                // Removes the observer only when the holder's state still has an entry; an empty
                // state leaves the registry unchanged.
                val value3 = holder.state.value as ObserverEntry?
                if (value3 != null) registry.observers
                    .remove(value3.observer)
            }

            11 -> (target as TextRegistry).observers
                .remove(payload as TextObserver?)

            12 -> (target as StackEntry).owner.lifecycle
                .removeObserver(payload as LifecycleListRegistrar?)

            // Each listed stack entry is removed from the navigator's back stack.
            13 -> for (item in (target as LocationRequest2).value as List<StackEntry>) {
                (payload as ComposableNavigator).backStack().remove(item)
            }

            14 -> {
                val navigator: NavigationView = target as AppNavigator
                val listener = payload as DestinationListener
                val handler: NavigationHandler = navigator.navigationHandler
                handler.listeners.remove(listener)
            }

            15 -> {
                val holder = target as ViewAttachHolder
                val view4 = payload as View
                // Each dispose decrements the count; only the call that brings it to exactly 0
                // clears the view's owner and composition and detaches the listener.
                holder.refCount -= 1
                if (holder.refCount == 0) {
                    // Reading the registry makes sure its class is initialised before the calls below.
                    val views = ViewTreeUtils.views
                    ViewTreeCompat.setOwner(view4, null)
                    ViewTreeUtils.setComposition(view4, null)
                    view4.removeOnAttachStateChangeListener(holder.listener)
                }
            }

            16 -> (target as SubscriptionHolder).items.remove(payload)
            // Kind 17 passes the listener to a stored function rather than removing it directly.
            17 -> (target as Function1<Any?, Any?>).invoke(payload as DestinationListener)
            else -> (target as androidx.lifecycle.v0_2).i(payload as ObserverToken)
        }
    }

}
