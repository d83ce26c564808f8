/*
 * Shows typed snackbars on a shared SnackbarHostState, each from a new coroutine in the supplied
 * scope, so callers need not suspend. Error and success snackbars always use Short duration and
 * may run a callback when their action is tapped. Info snackbars take a duration from the caller
 * and ignore the result.
 */
package app.snackbar

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SnackbarController(
    private val snackbarHostState: SnackbarHostState,
    private val coroutineScope: CoroutineScope
) {
    fun showError(
        message: String,
        actionLabel: String? = null,
        action: (() -> Unit)? = null,
        offset: Int? = null
    ) {
        // showSnackbar suspends until the snackbar is dismissed or its action is taken, and the
        // host shows one at a time, so concurrent calls wait in turn.
        coroutineScope.launch {
            val snackbarVisuals = CustomSnackbarVisuals(
                message = message,
                type = SnackbarType.ERROR,
                actionLabel = actionLabel,
                duration = SnackbarDuration.Short,
                offset = offset
            )
            val result = snackbarHostState.showSnackbar(
                visuals = snackbarVisuals
            )

            // A timeout or dismissal returns Dismissed, so action runs only after a tap on the
            // action label.
            if (result == SnackbarResult.ActionPerformed) {
                action?.invoke()
            }
        }
    }

    fun showInfo(
        message: String,
        duration: SnackbarDuration = SnackbarDuration.Short
    ) {
        coroutineScope.launch {
            val snackbarVisuals = CustomSnackbarVisuals(
                message = message,
                type = SnackbarType.INFO,
                duration = duration
            )
            // The result is discarded because info snackbars are built without an action label.
            snackbarHostState.showSnackbar(
                visuals = snackbarVisuals
            )
        }
    }

    fun showSuccess(
        message: String,
        actionLabel: String? = null,
        action: (() -> Unit)? = null,
        offset: Int? = null
    ) {
        coroutineScope.launch {
            val snackbarVisuals = CustomSnackbarVisuals(
                message = message,
                type = SnackbarType.SUCCESS,
                actionLabel = actionLabel,
                duration = SnackbarDuration.Short,
                offset = offset
            )
            val result = snackbarHostState.showSnackbar(
                visuals = snackbarVisuals
            )

            if (result == SnackbarResult.ActionPerformed) {
                action?.invoke()
            }
        }
    }
}
