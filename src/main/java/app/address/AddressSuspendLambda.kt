/*
 * Runs one of several effect bodies, chosen by kind, each in a single step with no suspension.
 * Kind 0 launches a reload in the view model's scope, kind 1 syncs a back callback's enabled flag,
 * kinds 2 and 3 dismiss or hide their target when enabled is false, and any other kind calls the
 * target. create copies the lambda for each run, and invoke creates and runs that copy at once.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.address

import androidx.lifecycle.viewModelScope
import app.back.BackCallback
import app.coroutines.CoroutineLauncher
import app.coroutines3.ActiveItem
import app.coroutines3.ProgressComposables
import app.coroutines3.ViewCoordinator
import app.ui.StateCoroutine
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.throwOnFailure

/** Suspend block shared by several effects; [kind] selects which one runs. */
class AddressSuspendLambda(
    val kind: Int,
    val target: Any?,
    completion: Continuation<Any?>?,
    var enabled: Boolean
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    /**
     * A kind 3 instance starts with enabled false; create then sets enabled from the value it is
     * passed.
     */
    constructor(target: ViewCoordinator, completion: Continuation<Any?>?) : this(
        kind = 3,
        target = target,
        completion = completion,
        enabled = false
    )

    constructor(target: BackCallback, enabled: Boolean, completion: Continuation<Any?>?) : this(
        kind = 1,
        target = target,
        completion = completion,
        enabled = enabled
    )

    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (kind) {
            0 -> {
                result.throwOnFailure()
                // Nothing loads while enabled is false, for example on a first composition with
                // deletable false.
                if (enabled) {
                    val viewModel = target as AddressViewModel

                    CoroutineLauncher.launch(
                        viewModel.viewModelScope,
                        null,
                        null,
                        StateCoroutine(viewModel, null, 9),
                        3
                    )
                }
                return Unit
            }

            1 -> {
                result.throwOnFailure()
                val screen = target as BackCallback
                val wasEnabled = enabled

                // The pending instance is cancelled only on a change from enabled to disabled with
                // nothing in progress. For example, if enabled is false, inProgress is false and
                // isEnabled is true, it cancels and then sets the flag to false. setEnabled runs
                // in every case.
                if (!wasEnabled && !screen.inProgress && screen.isEnabled) {
                    screen.pendingInstance?.cancel()
                }

                screen.setEnabled(wasEnabled)
                return Unit
            }

            2 -> {
                result.throwOnFailure()
                // A null active item is skipped.
                if (!enabled) {
                    ((target as ProgressComposables)
                        .activeItem
                        .value as ActiveItem?)
                        ?.dismiss()
                }
                return Unit
            }

            3 -> {
                result.throwOnFailure()
                if (!enabled) {
                    (target as ViewCoordinator).hide()
                }
                return Unit
            }

            else -> {
                // A kind above 3 calls target as a no-argument function, and only when enabled is
                // true.
                result.throwOnFailure()
                if (enabled) {
                    (target as Function0<*>).invoke()
                }
                return Unit
            }
        }
    }

    /**
     * Each call builds a fresh copy and runs it with a successful Unit result. The first argument
     * reaches the copy only for kind 3.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1, p2 as Continuation<Any?>) as AddressSuspendLambda)
            .invokeSuspend(Result.success(Unit))

    /**
     * Only kind 3 reads value, as a Boolean for enabled; the other kinds keep this instance's
     * enabled flag and ignore value.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        if (kind == 3) {
            AddressSuspendLambda(
                target as ViewCoordinator,
                completion as Continuation<Any?>
            ).also { it.enabled = value as Boolean }
        } else {
            AddressSuspendLambda(
                kind,
                target,
                completion as Continuation<Any?>,
                enabled
            )
        }
}
