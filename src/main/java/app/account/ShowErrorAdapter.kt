/*
 * Adapts a one-argument callback onto a receiver fixed at construction. Invoking it forwards the
 * value according to caseIndex and returns Unit. The arity, receiver, owner, name, signature and
 * flags go unchanged to AdaptedFunctionReference. SwitchingLambda kind 25 builds one with a
 * SnackbarController receiver and caseIndex 13, so that path ends in showError.
 */
package app.account

import androidx.compose.runtime.collection.MutableVector
import app.snackbar.SnackbarController
import kotlin.jvm.internal.AdaptedFunctionReference

/** Function reference that forwards its argument to the receiver picked by [caseIndex]. */
class ShowErrorAdapter(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val caseIndex: Int,
) : AdaptedFunctionReference(arity, receiver, owner, name, signature, flags), (Any?) -> Any? {

    /**
     * Every case except 12 sends a String to SnackbarController.showError, so any other value type
     * throws ClassCastException. Case 12 instead adds the value to a Compose MutableVector receiver.
     */
    override fun invoke(value: Any?): Any? {
        // The receiver is cast inside each branch, so a receiver of the wrong type for the chosen
        // index fails only when invoke runs, not at construction. For example, caseIndex 12 with a
        // SnackbarController receiver throws.
        when (caseIndex) {
            0 -> (receiver as SnackbarController).showError(value as String)
            1 -> (receiver as SnackbarController).showError(value as String)
            2 -> (receiver as SnackbarController).showError(value as String)
            3 -> (receiver as SnackbarController).showError(value as String)
            4 -> (receiver as SnackbarController).showError(value as String)
            5 -> (receiver as SnackbarController).showError(value as String)
            6 -> (receiver as SnackbarController).showError(value as String)
            7 -> (receiver as SnackbarController).showError(value as String)
            8 -> (receiver as SnackbarController).showError(value as String)
            9 -> (receiver as SnackbarController).showError(value as String)
            10 -> (receiver as SnackbarController).showError(value as String)
            11 -> (receiver as SnackbarController).showError(value as String)
            // This is the only branch that accepts a value of any type, including null.
            12 -> (receiver as MutableVector<Any?>).add(value)
            13 -> (receiver as SnackbarController).showError(value as String)
            14 -> (receiver as SnackbarController).showError(value as String)
            15 -> (receiver as SnackbarController).showError(value as String)
            else -> (receiver as SnackbarController).showError(value as String)
        }
        // The adapter yields Unit whatever the branch did, so callers can never read a result from
        // showError or add.
        return Unit
    }
}
