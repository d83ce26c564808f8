package app.ui

import android.view.InputDevice
import android.view.KeyEvent
import app.bridge.DispatchingFunction
import app.compose.MutableState
import app.coroutines3.FilterState
import app.filter2.ComposableSlotLambda
import app.navigation5.NavGraphLambda
import app.task.CallExchange
import app.text.ValueMapper
import app.ui5.KeyEventWrapper
import app.ui5.UiHelpers
import continuations.CancellableContinuation
import focus.DPadNavigator
import focus.FocusManager
import keyboard.KeyboardControllerImpl
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.resolve.NonReportingOverrideStrategy
import location.LocationTracker
import location.StateObserver
import loyalty.PreviewLambda
import navigation.NavigationHost
import requests.GlobalState
import requests.Request
import requests.ResponseEntry
import validation.ValidatorFunction

/**
 * Polymorphic lambda that branches on its `caseId`:
 *
 * - `caseId = 0`: back key handler; in [CaptureResultListener.Selection] mode of the [FocusState] in
 *   `this.a`, a back key-up clears the target of the [NavigationHost] in `this.b`.
 * - `caseId = 1`: D-pad handler; `this.a` is the [FocusState] and `this.b` the [FocusManager] that
 *   focus is moved with. The center key shows the keyboard.
 * - `caseId = 2`: creates a [ResponseEntry] with the next id for the given [Request]; `this.a` and
 *   `this.b` are the two observers handed to it.
 * - `caseId = 3, 4, 6, 7, 9, 13, 14`: item mappers; `this.a` is invoked with the element of the list in
 *   `this.b` at the given index.
 * - `caseId = 5`: reports the given descriptor with `this.b` to the [NonReportingOverrideStrategy] in `this.a`.
 * - `caseId = 8, else`: indexed item mappers; `this.a` is invoked with the index and the element of
 *   the list in `this.b` at that index.
 * - `caseId = 10`: key handler that resets the state in `this.b` when the [FilterState] in `this.a`
 *   is not active; the result is always `false`.
 * - `caseId = 11`: removes the [CancellableContinuation] in `this.b` from the [CallExchange] in `this.a`.
 * - `caseId = 12`: clears the state of the [LocationTracker] in `this.a` when it still holds the
 *   [StateObserver] in `this.b`.
 */
class ListDispatchLambda(
    private val caseId: Int,
    private val a: Any?,
    private val b: Any?,
) : Function1<Any?, Any?> {

    /**
     * Fixes case 1. The focus state goes to a and the manager to b, the reverse of the parameter
     * order.
     */
    constructor(focusManager: FocusManager, focusState: FocusState) : this(1, focusState, focusManager)

    override fun invoke(p1: Any?): Any? = when (caseId) {
        0 -> {
            val event = (p1 as KeyEventWrapper).event
            if ((a as FocusState).currentMode() == CaptureResultListener.Selection &&
                event.keyCode == KeyEvent.KEYCODE_BACK
            ) {
                // Only event type 1 clears the target and consumes the key. Other back events
                // return false and pass on to later handlers.
                if (UiHelpers.eventType(event) == 1) {
                    (b as NavigationHost).setTarget(null)
                    true
                } else false
            } else false
        }
        1 -> {
            val keyEvent = (p1 as KeyEventWrapper).event
            val focusManager = b as FocusManager
            val device = keyEvent.device
            // Only key-down events from a physical D-pad that is not a keyboard
            if (device != null &&
                device.supportsSource(InputDevice.SOURCE_DPAD) &&
                !device.isVirtual &&
                UiHelpers.eventType(keyEvent) == 2 &&
                keyEvent.source != InputDevice.SOURCE_KEYBOARD
            ) {
                // For the direction keys, the result of moveFocus decides whether the key counts
                // as handled. Keys other than the five D-pad keys return false.
                when {
                    KeyEventMatcher.isKeyCode(KeyEvent.KEYCODE_DPAD_UP, keyEvent) ->
                        (focusManager as DPadNavigator).moveFocus(5)

                    KeyEventMatcher.isKeyCode(KeyEvent.KEYCODE_DPAD_DOWN, keyEvent) ->
                        (focusManager as DPadNavigator).moveFocus(6)

                    KeyEventMatcher.isKeyCode(KeyEvent.KEYCODE_DPAD_LEFT, keyEvent) ->
                        (focusManager as DPadNavigator).moveFocus(3)

                    KeyEventMatcher.isKeyCode(KeyEvent.KEYCODE_DPAD_RIGHT, keyEvent) ->
                        (focusManager as DPadNavigator).moveFocus(4)

                    // The center key always reports the event as handled, even when no keyboard
                    // controller is present.
                    KeyEventMatcher.isKeyCode(KeyEvent.KEYCODE_DPAD_CENTER, keyEvent) -> {
                        val keyboardController = (a as FocusState).keyboardController
                        if (keyboardController != null) {
                            (keyboardController as KeyboardControllerImpl).show()
                        }
                        true
                    }

                    else -> false
                }
            } else false
        }
        2 -> {
            val request = p1 as Request
            // The read and the increment stay under one lock, so concurrent requests never get the
            // same id.
            val id = synchronized(GlobalState.lock) {
                val current = GlobalState.nextId
                GlobalState.nextId = 1 + current
                current
            }
            // Either observer may be null.
            ResponseEntry(id, request, a as Function1<Any?, Unit>?, b as Function1<Any?, Unit>?)
        }
        3 -> {
            // The Number is truncated to Int. An index outside the list throws
            // IndexOutOfBoundsException, and a list that is not an ArrayList fails the cast.
            val index = (p1 as Number).toInt()
            (a as DispatchingFunction).invoke((b as ArrayList<*>)[index])
        }
        // Unlike case 3, any List is accepted here.
        4 -> {
            val index = (p1 as Number).toInt()
            (a as DispatchingFunction).invoke((b as List<*>)[index])
        }
        5 -> {
            val secondParam = p1 as CallableMemberDescriptor
            (a as NonReportingOverrideStrategy).c(b as CallableMemberDescriptor, secondParam)
            Unit
        }
        6 -> {
            val index = (p1 as Number).toInt()
            (a as ValidatorFunction).invoke((b as List<*>)[index])
        }
        7 -> {
            val index = (p1 as Number).toInt()
            (a as ValueMapper).invoke((b as ArrayList<*>)[index])
        }
        8 -> {
            // Unlike the plain mappers, the index is passed along with the element.
            val index = (p1 as Number).toInt()
            (a as ComposableSlotLambda).invoke(index, (b as List<*>)[index])
        }
        9 -> {
            val index = (p1 as Number).toInt()
            (a as ValueMapper).invoke((b as List<*>)[index])
        }
        10 -> {
            val keyEvent = (p1 as KeyEventWrapper).event
            val activeState = b as MutableState<Boolean>
            if (!(a as FilterState).getIsActive()) {
                activeState.value = false
            }
            // Always false, so the key event still reaches other handlers whether or not the state
            // was reset.
            false
        }
        11 -> {
            val error = p1 as Throwable?
            val exchange = a as CallExchange
            val lock = exchange.primary
            val continuation = b as CancellableContinuation<*>
            // Removed under the exchange's primary lock. remove drops only the first equal entry
            // and does nothing if the continuation is already gone.
            synchronized(lock) {
                (exchange.secondary as ArrayList<Any?>).remove(continuation)
            }
            Unit
        }
        12 -> {
            val error = p1 as Throwable?
            val tracker = a as LocationTracker
            val observer = b as StateObserver
            synchronized(tracker.lock) {
                // The identity check runs inside the lock, so an observer installed in the
                // meantime is not cleared, and no other thread can swap it between the check and
                // the write.
                if (tracker.state.value === observer) {
                    tracker.state.value = null
                }
            }
            Unit
        }
        13 -> {
            val index = (p1 as Number).toInt()
            (a as NavGraphLambda).invoke((b as List<*>)[index])
        }
        14 -> {
            val index = (p1 as Number).toInt()
            (a as NavGraphLambda).invoke((b as List<*>)[index])
        }
        else -> {
            val index = (p1 as Number).toInt()
            (a as PreviewLambda).invoke(index, (b as List<*>)[index])
        }
    }

}
