/*
 * A suspend block that shows the message's text as an error snackbar for case 0, or as an info
 * snackbar for any other case, and then calls onDone. A null message or text shows nothing and
 * skips onDone as well.
 */
package checkout

import app.snackbar.SnackbarController
import kotlinx.coroutines.CoroutineScope
import shop.model.BasketMessage

public final class ValueSubmitLambda(
    private val state: BasketMessage?,
    private val repository: SnackbarController,
    private val onDone: () -> Unit,
    private val caseIndex: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val showSnackbar = state?.message
        if (showSnackbar != null) {
            when (caseIndex) {
                0 -> repository.showError(showSnackbar)
                else -> repository.showInfo(showSnackbar)
            }
            onDone()
        }
    }
}
