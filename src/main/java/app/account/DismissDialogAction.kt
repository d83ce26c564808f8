/*
 * Closes a dialog by clearing its content state and setting its visibility state to false.
 */
package app.account

import androidx.compose.runtime.MutableState

class DismissDialogAction(val dialogState: MutableState<Any?>, val visibleState: MutableState<Any?>) : () -> Unit {
    override fun invoke() {
        dialogState.value = null
        visibleState.value = false
    }
}
