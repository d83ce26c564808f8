/*
 * Runs once per launch to show a snackbar for a pending view-model value and then clear it. Kind 0
 * shows an error when searchText is non-empty and empties it. Kind 1 shows an info message when
 * showChangedFields is true and sets it back to false. Because the value is cleared right after
 * showing, another run does nothing until the view model sets it again.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.address

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import app.snackbar.SnackbarController
import kotlinx.coroutines.CoroutineScope as CoroutineScopeHolder

class ResetFieldSuspendLambda(
    @JvmField val viewModel: AddAddressViewModel,
    @JvmField val snackbarController: SnackbarController,
    @JvmField val message: String,
    completion: Continuation<Any?>?,
    @JvmField val kind: Int
) : SuspendLambda(2, completion),
    Function2<CoroutineScopeHolder?, Continuation<Any?>, Any?> {

    /**
     * A new instance with the same fields and kind is made for each completion, so every launch
     * runs on its own copy.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        if (this.kind != 0) {
            return ResetFieldSuspendLambda(viewModel, snackbarController, message, completion as Continuation<Any?>?, 1)
        }
        return ResetFieldSuspendLambda(viewModel, snackbarController, message, completion as Continuation<Any?>?, 0)
    }

    override fun invoke(scope: CoroutineScopeHolder?, continuation: Continuation<Any?>): Any? {
        // invokeSuspend is started with Unit and never suspends, so invoke finishes in the same
        // call and returns Unit.
        return (create(scope as Any?, continuation) as ResetFieldSuspendLambda).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // A failed result is rethrown before any state is read or changed.
        result.throwOnFailure()

        if (this.kind == 0) {
            // case 0: show the pending error, then reset address state
            val addressState = viewModel.searchText
            if ((addressState.value as String).length > 0) {
                snackbarController.showError(message)

                addressState.value = ""
            }
        } else {
            // case 1: show the message, then reset saved flag
            val savedState = viewModel.showChangedFields
            if (savedState.value as Boolean) {
                snackbarController.showInfo(message)

                savedState.value = false
            }
        }
        return Unit
    }
}
