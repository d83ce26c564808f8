/*
 * Runs a one-argument suspend lambda whose variants all end by calling StoresViewModel.fetchStores
 * with themselves as continuation. Variants 0 and 1 have identical bodies and only make that call.
 * Variant 2 first passes 5000L and a location-requesting LoadStateLambda to wn.k2_2.c. It then
 * writes the view model's location fields from the Coordinates? it gets back, and only after that
 * fetches, so fetchStores runs after coordinates and search mode are set.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.shop.ui

import shop.model.Coordinates
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import app.compose.m1_2
import app.analytics2.LocationSearchMode

/**
 * Variants 0 and 1 fetch the stores; variant 2 first resolves the location
 * with a five second timeout and then fetches the stores.
 */
class TimeoutLocationLambda(
    @JvmField val viewModel: StoresViewModel,
    completion: Continuation<Any?>?,
    @JvmField val variant: Int,
) : SuspendLambda(1, completion), Function1<Any?, Any?> {
    /**
     * Variants 0 and 1 use 0 and 1; variant 2 moves to 1 before the location call, to 2 before
     * fetchStores, and rejects any other value on resume.
     */
    @JvmField
    var label: Int = 0

    override fun create(completion: Continuation<*>): Continuation<Unit> {
        when (variant) {
            0 -> return TimeoutLocationLambda(viewModel, completion as Continuation<Any?>, 0)
            1 -> return TimeoutLocationLambda(viewModel, completion as Continuation<Any?>, 1)
            else -> return TimeoutLocationLambda(viewModel, completion as Continuation<Any?>, 2)
        }
    }

    /**
     * The argument is used only as the completion of a fresh copy with the same view model and
     * variant, which is then started with a successful Unit result.
     */
    override fun invoke(continuation: Any?): Any? {
        val variant = this.variant
        when (variant) {
            0 -> return (create(continuation as Continuation<*>) as TimeoutLocationLambda).invokeSuspend(Result.success(Unit))
            1 -> return (create(continuation as Continuation<*>) as TimeoutLocationLambda).invokeSuspend(Result.success(Unit))
            else -> return (create(continuation as Continuation<*>) as TimeoutLocationLambda).invokeSuspend(Result.success(Unit))
        }
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        var outcome: Any? = result.value
        when (variant) {
            0 -> {
                val suspended = COROUTINE_SUSPENDED
                val currentLabel = this.label
                if (currentLabel != 0) {
                    if (currentLabel != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    this.label = 1
                    // The value returned by fetchStores is ignored apart from the suspension
                    // check; a direct return finishes with Unit.
                    if (StoresViewModel.fetchStores(viewModel, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            1 -> {
                val suspended = COROUTINE_SUSPENDED
                val currentLabel = this.label
                if (currentLabel != 0) {
                    if (currentLabel != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    this.label = 1
                    if (StoresViewModel.fetchStores(viewModel, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            else -> {
                val viewModel = this.viewModel
                val locationUnavailable: m1_2 = viewModel.locationUnavailable
                val suspended = COROUTINE_SUSPENDED
                val currentLabel = this.label
                if (currentLabel != 0) {
                    if (currentLabel != 1) {
                        if (currentLabel != 2) {
                            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        }
                        // Resumed after fetchStores suspended, so nothing is left to do but
                        // rethrow a failure and finish.
                        result.throwOnFailure()
                        return Unit
                    }
                    // On resume from the location call, the resumed value is already in outcome
                    // and flows into the coordinates handling below.
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    // Built with a null completion and variant 1, so running it calls
                    // locationProvider.currentLocation(true, ...) and returns that value.
                    val locate = LoadStateLambda(viewModel, null, 1)
                    this.label = 1
                    outcome = wn.k2_2.c(5000L, locate, this)
                    if (outcome === suspended) {
                        return suspended
                    }
                }
                // No location within the timeout falls back to the default source
                val coordinates = outcome as Coordinates?
                if (coordinates == null) {
                    // Only this branch writes locationSource, so a successful lookup keeps
                    // whatever source the view model already had.
                    viewModel.coordinates = null
                    viewModel.locationSource = LocationSource.DEFAULT
                    locationUnavailable.value = true
                    viewModel.searchMode = LocationSearchMode.NONE
                    viewModel.searchQuery = null
                } else {
                    viewModel.coordinates = coordinates
                    locationUnavailable.value = false
                    // Example: a non-null Coordinates is stored, locationUnavailable is cleared
                    // and GPS mode is set; both branches clear searchQuery.
                    viewModel.searchMode = LocationSearchMode.GPS
                    viewModel.searchQuery = null
                }
                // Set before the call so a resume after suspension lands in the label-2 branch and
                // does not repeat the location handling.
                this.label = 2
                if (StoresViewModel.fetchStores(viewModel, this) === suspended) {
                    return suspended
                }
                return Unit
            }
        }
    }
}
