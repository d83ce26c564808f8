/*
 * Routes lifecycle events to one of several reactions picked by type, casting first and second to
 * whatever that branch expects; if the pair does not match the type, a ClassCastException is
 * thrown only when the first event arrives. The branches cover removal on destroy, installing a
 * back invoker on create, reporting fine-location and notification status, firing a stored action
 * on a chosen event, and finishing a pending background-location request on resume. Callbacks held
 * in a MutableState are read when the event fires, so replacing the state's value changes the
 * reaction without registering the observer again.
 */
package app.viewtree

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.backinvoke.BackInvokerFactory
import app.backpress.OnBackCallbackHost
import app.backpress.OnBackDispatcherHolder
import app.compose.MutableState
import app.location2.BackgroundPermissionTracker
import app.permission.PermissionChecker
import app.ui4.ComposeUiHelpers

// [type] selects the reaction to lifecycle events; [first] and [second] are its arguments
class LifecycleCallbackObserver(val type: Int, val first: Any, val second: Any) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when(this.type){
            0 -> {
                val modifier2 = first as Composer
                val modifier = second as Modifier2
                // Only ON_DESTROY triggers the removal; every other event is ignored by this
                // branch.
                if (event == Lifecycle.Event.ON_DESTROY) modifier2.remove(modifier)
            }
            1 -> {
                val onBackDispatcherHolder = first as OnBackDispatcherHolder
                val onBackCallbackHost = second as OnBackCallbackHost
                if (event == Lifecycle.Event.ON_CREATE) {
                    val dispatcher = BackInvokerFactory.getDispatcher(onBackCallbackHost)
                    // The invoker is stored before updateCallbackState runs, so that call sees the
                    // new invoker together with the holder's current enabled flag.
                    onBackDispatcherHolder.invoker = dispatcher
                    onBackDispatcherHolder.updateCallbackState(onBackDispatcherHolder.enabled)
                }
            }
            2 -> {
                val context = first as Context
                val state = second as MutableState<Any?>
                if (event == Lifecycle.Event.ON_START) {
                    // The callback is read from the state on each ON_START, so the latest stored
                    // function is the one called; the cast is unchecked.
                    val callback = state.getValue() as Function1<Boolean?, kotlin.Unit?>
                    // 0 means the permission is granted
                    val granted = if (PermissionChecker.checkSelfPermission(
                            context,
                            "android.permission.ACCESS_FINE_LOCATION"
                        ) == 0
                    ) true else false
                    callback.invoke(granted)
                }
            }
            3 -> {
                val targetEvent = first as Lifecycle.Event
                val state2 = second as MutableState<Any?>
                // Compares against the event supplied at construction, e.g. with ON_PAUSE as first
                // the stored action runs on every pause and on nothing else.
                if (event == targetEvent) {
                    val action = state2.getValue() as Function0<kotlin.Unit?>
                    action.invoke()
                }
            }
            4 -> {
                val tracker = first as BackgroundPermissionTracker
                val ctx = second as Context
                if (event == Lifecycle.Event.ON_RESUME) {
                    val hasPerm = ComposeUiHelpers.hasPermission(ctx, "android.permission.ACCESS_BACKGROUND_LOCATION")
                    // Reports only when a request was marked, and clears the mark first so later
                    // resumes without a new request do not report the result again.
                    if (tracker.isRequested.value) {
                        tracker.isRequested.value = false
                        tracker.onPermissionResult(hasPerm)
                    }
                }
            }
            5 -> {
                val onResult = first as Function1<Boolean?, kotlin.Unit?>
                val ctx2 = second as Context
                if (event == Lifecycle.Event.ON_RESUME) {
                    val manager = NotificationManagerCompat.from(ctx2)
                    // Checked on every ON_RESUME, so the result is reported again each time the
                    // owner resumes.
                    val enabled = manager.areNotificationsEnabled()
                    onResult.invoke(enabled)
                }
            }
            else -> {
                val all = first as MutableState<Any?>
                val actionState = second as MutableState<Any?>
                // The else branch handles any type outside 0 to 5; the stored value must be a
                // Boolean, and a null or other value makes the cast throw.
                if (event == Lifecycle.Event.ON_START && all.getValue() as Boolean == true) {
                    val action = actionState.getValue() as Function0<kotlin.Unit?>
                    action.invoke()
                }
            }
        }
    }
}
