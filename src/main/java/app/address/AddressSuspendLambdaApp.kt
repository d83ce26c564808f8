@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.address

import androidx.lifecycle.viewModelScope
import coroutines.CoroutineLauncher
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.throwOnFailure

// The app's kinds of the first commit's AddressSuspendLambda.kt (left out: its kinds 1-3 are library state, on
// BackCallback, ProgressComposables/ActiveItem and ViewCoordinator, declared nowhere), copied as they stand under the
// same class name. Mended: CoroutineLauncher is the built coroutines one; StateCoroutine kind 9 (out) is the view
// model's load of the addresses, observeAddresses.

/** Suspend block shared by several effects; [kind] selects which one runs. */
class AddressSuspendLambda(
    val kind: Int,
    val target: Any?,
    completion: Continuation<Any?>?,
    var enabled: Boolean
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    /**
     * Every kind rethrows a failed result first, then finishes in one step and returns Unit
     * without suspending.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (kind) {
            0 -> {
                result.throwOnFailure()
                if (enabled) {
                    val viewModel = target as AddressViewModel

                    // Launched in viewModelScope rather than the effect's scope, so loading
                    // carries on after the effect is cancelled and stops when the view model is
                    // cleared.
                    CoroutineLauncher.launch(
                        viewModel.viewModelScope,
                        null,
                        null,
                        { viewModel.observeAddresses() },
                        3
                    )
                }
                return Unit
            }

            else -> {
                result.throwOnFailure()
                if (enabled) {
                    (target as Function0<*>).invoke()
                }
                return Unit
            }
        }
    }

    /**
     * Runs on a fresh copy from create, so a run never changes this instance's fields.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1, p2 as Continuation<Any?>) as AddressSuspendLambda)
            .invokeSuspend(Result.success(Unit))

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        AddressSuspendLambda(
            kind,
            target,
            completion as Continuation<Any?>,
            enabled
        )
}
