package app.viewtree

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.PermissionChecker
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.location2.BackgroundPermissionTracker
import app.ui4.ComposeUiHelpers

/*
 * The app's kinds of the R8-merged LifecycleCallbackObserver, moved here from LifecycleCallbackObserver.kt (left out
 * of the build: kinds 0 and 1 are the Compose lifecycle-observer removal and activity's back-invoker set-up): the
 * permission and notification checks on start and resume, and the state-held actions.
 */

// [type] selects the reaction to lifecycle events; [first] and [second] are its arguments
class LifecycleCallbackObserver(val type: Int, val first: Any, val second: Any) : LifecycleEventObserver {
    /**
     * The casts of first and second must match type. A mismatch throws ClassCastException on the
     * first lifecycle event.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when(this.type){
            2 -> {
                val context = first as Context
                val state = second as MutableState<Any?>
                if (event == Lifecycle.Event.ON_START) {
                    // The callback is read from the state at each start, so the latest one runs.
                    val callback = state.value as Function1<Boolean?, kotlin.Unit?>
                    // 0 means the permission is granted
                    val granted = if (PermissionChecker.checkSelfPermission(
                            context,
                            "android.permission.ACCESS_FINE_LOCATION"
                        ) == 0
                    ) true else false
                    // Checked again on every start, so a change made while stopped is reported.
                    callback.invoke(granted)
                }
            }
            3 -> {
                val targetEvent = first as Lifecycle.Event
                val state2 = second as MutableState<Any?>
                // Runs the action only for the event passed as first.
                if (event == targetEvent) {
                    val action = state2.value as Function0<kotlin.Unit?>
                    action.invoke()
                }
            }
            4 -> {
                val tracker = first as BackgroundPermissionTracker
                val ctx = second as Context
                if (event == Lifecycle.Event.ON_RESUME) {
                    val hasPerm = ComposeUiHelpers.hasPermission(ctx, "android.permission.ACCESS_BACKGROUND_LOCATION")
                    // Reports only while a request is pending. The flag is cleared first, so each
                    // request gets one result.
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
                    val enabled = manager.areNotificationsEnabled()
                    // Checked again on every resume, so a change made while paused is reported.
                    onResult.invoke(enabled)
                }
            }
            else -> {
                val all = first as MutableState<Any?>
                val actionState = second as MutableState<Any?>
                // For any other type, the action runs on start only while first holds true.
                if (event == Lifecycle.Event.ON_START && all.value as Boolean == true) {
                    val action = actionState.value as Function0<kotlin.Unit?>
                    action.invoke()
                }
            }
        }
    }
}
