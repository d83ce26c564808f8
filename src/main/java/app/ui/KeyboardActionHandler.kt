/*
 * Maps an integer IME action to a response: a caller-supplied onDone or onSearch callback when one
 * is set, otherwise a default of moving focus or hiding the software keyboard. Both lateinit
 * fields must be assigned before performImeAction runs, or Kotlin throws
 * UninitializedPropertyAccessException.
 */
package app.ui

import app.coroutines.suspend.ActionCallback
import app.coroutines.suspend.ActionCallbackImpl
import app.focus.FocusManager
import app.focus.FocusManagerImpl

class KeyboardActionHandler(
    val softwareKeyboardController: ActionCallback?,
) {
    lateinit var keyboardActions: ImeActions
    lateinit var focusManager: FocusManager

    /**
     * Returns true when something handled the action. Action 7 with a non-null onDone runs only
     * onDone and never hides the keyboard; with neither onDone nor a controller it returns false.
     * Values outside 0..7 throw.
     */
    fun performImeAction(imeAction: Int): Boolean {
        val performAction: ((KeyboardActionHandler) -> Unit)?
        if (imeAction == 7) {
            performAction = keyboardActions.onDone
        } else if (imeAction == 2) {
            keyboardActions
            performAction = null
        } else if (imeAction == 6) {
            keyboardActions
            performAction = null
        } else if (imeAction == 5) {
            keyboardActions
            performAction = null
        } else if (imeAction == 3) {
            performAction = keyboardActions.onSearch
        } else {
            if (imeAction == 4) {
                keyboardActions
            } else if (imeAction != 1 && imeAction != 0) {
                throw IllegalStateException("invalid ImeAction")
            }
            performAction = null
        }
        if (performAction != null) {
            performAction.invoke(this)
            return true
        }
        // These casts throw ClassCastException for any FocusManager that is not a
        // FocusManagerImpl.
        if (imeAction == 6) {
            (focusManager as FocusManagerImpl).moveFocus(1)
            return true
        }
        if (imeAction == 5) {
            (focusManager as FocusManagerImpl).moveFocus(2)
            return true
        }
        if (imeAction == 7) {
            val controller = this.softwareKeyboardController
            if (controller != null) {
                (controller as ActionCallbackImpl).hide()
                return true
            }
        }
        return false
    }
}
