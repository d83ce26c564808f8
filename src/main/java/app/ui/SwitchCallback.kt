/*
 * Dispatches a one-argument callback over a SelectionController by caseId. 0 stores the focus flag
 * and 1 handles a new ScreenState. 2 and any other id submit a key event's value to resultSink,
 * but only the fallback returns the submit result.
 */
package app.ui

import app.flow.internal.PackedRangeUtil
import app.input.KeyEvent
import app.input.ScreenState

/**
 * Runs one of several actions, selected by [caseId], on [owner] with the passed value.
 */
class SwitchCallback(val owner: SelectionController, val caseId: Int) : (Any?) -> Any? {

    override fun invoke(o: Any?): Any? {
        when (caseId) {
            2 -> {
                val event = o as KeyEvent
                owner.resultSink.submit(event.value)
            }
            1 -> {
                val value = o as ScreenState
                val controller = owner
                val toolbarState = controller.floatingToolbarState
                val newText = value.text.text
                val lastText = controller.lastText
                // The selection UI is reset only when the text itself differs. A shown toolbar is
                // hidden; the context menu is hidden only when the toolbar was already hidden.
                if (newText != lastText?.text) {
                    controller.handleState.value = HandleMode.None
                    if (toolbarState.value as Boolean) {
                        toolbarState.value = false
                    } else {
                        controller.contextMenuState.value = false
                    }
                }

                // Positions are reset on every state, even a pure selection move, before the value
                // is forwarded and the scope invalidated.
                val zero = PackedRangeUtil.ZERO
                controller.setStartPosition(zero)
                controller.setEndPosition(zero)
                controller.onValueChange.invoke(value)
                val scope = controller.restartScope
                val scopeOwner = scope.owner
                scopeOwner?.invalidate(scope, null)
            }
            0 -> {
                val focused = o as Boolean
                owner.focusedState.value = focused
            }
            else -> {
                val event = o as KeyEvent
                return owner.resultSink.submit(event.value)
            }
        }

        return Unit
    }
}
