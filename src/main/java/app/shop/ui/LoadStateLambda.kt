/*
 * Runs a two-argument suspend lambda for StoresViewModel in one of two variants, each a small
 * label-driven state machine that is started once and resumed at most once. Variant 0 publishes a
 * copy of the current UI state and then suspends in stateRepository.fetchState. It then takes a
 * state id from the returned Outcome, writes a new UiState, and calls applyState and refresh in
 * that order. Variant 1 only forwards locationProvider.currentLocation(true, ...) and returns
 * whatever that yields, which TimeoutLocationLambda casts to Coordinates?.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.shop.ui

import domain.Outcome
import domain.StateInfo
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import app.scroll.UiState

/**
 * Variant 0 loads the current state and publishes it to the UI state;
 * variant 1 requests the current location.
 */
class LoadStateLambda(
    @JvmField val viewModel: StoresViewModel,
    completion: Continuation<Any?>?,
    @JvmField val variant: Int,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * Holds 0 before the first run and 1 after suspending in the single call; any other value on
     * entry makes invokeSuspend throw.
     */
    @JvmField
    var label: Int = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        when (variant) {
            0 -> return LoadStateLambda(viewModel, completion as Continuation<Any?>, 0)
            else -> return LoadStateLambda(viewModel, completion as Continuation<Any?>, 1)
        }
    }

    /**
     * The scope argument is ignored: a fresh copy with the same view model and variant is created
     * and started with a successful Unit result, so each call starts from label 0 on its own
     * instance.
     */
    override fun invoke(scope: Any?, continuation: Any?): Any? {
        val variant = this.variant
        when (variant) {
            0 -> return (create(scope, continuation as Continuation<*>) as LoadStateLambda).invokeSuspend(Result.success(Unit))
            else -> return (create(scope, continuation as Continuation<*>) as LoadStateLambda).invokeSuspend(Result.success(Unit))
        }
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        var outcome: Any? = result.value
        when (variant) {
            0 -> {
                val suspended = COROUTINE_SUSPENDED
                val currentLabel = label
                val viewModel = this.viewModel
                if (currentLabel != 0) {
                    if (currentLabel != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    val loading = UiState.copyOf(viewModel.currentState(), null, null, true, 1)
                    viewModel.uiState.value = loading
                    val repository = viewModel.stateRepository
                    // Set before the call so that, if fetchState suspends and this object is
                    // resumed later, execution enters the label-1 branch and does not publish the
                    // copied state again.
                    label = 1
                    outcome = repository.fetchState(this)
                    if (outcome === suspended) {
                        return suspended
                    }
                }
                val fetched = outcome as Outcome
                viewModel.currentState()
                // On failure keep the previously selected state
                val stateId: String? = if (fetched.error != null) {
                    viewModel.currentState().stateId as String?
                } else {
                    // For example, error null and value null gives stateId null, so the UiState
                    // written below clears the id instead of keeping the current one.
                    val info = fetched.value as StateInfo?
                    info?.id
                }
                viewModel.uiState.value = UiState(stateId, null, false)
                viewModel.applyState()
                viewModel.refresh()
                return Unit
            }
            else -> {
                val suspended = COROUTINE_SUSPENDED
                val currentLabel = label
                if (currentLabel != 0) {
                    if (currentLabel != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    val provider = this.viewModel.locationProvider
                    label = 1
                    outcome = provider.currentLocation(true, this)
                    if (outcome === suspended) {
                        return suspended
                    }
                }
                return outcome
            }
        }
    }
}
