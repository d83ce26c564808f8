/*
 * Re-enters StoresViewModel.fetchStores with itself on resume, after saving the resumed value in
 * result and setting the sign bit of label, so label 1 becomes 0x80000001 while its low bits stay
 * unchanged.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.shop.ui

import kotlin.coroutines.jvm.internal.ContinuationImpl

/** Continuation that resumes [StoresViewModel.fetchStores]. */
class StateMachineContinuation(
    @JvmField val viewModel: StoresViewModel,
    completion: ContinuationImpl,
) : ContinuationImpl(completion) {
    @JvmField
    var result: Any? = null

    @JvmField
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        label = label or Int.MIN_VALUE
        return StoresViewModel.fetchStores(viewModel, this)
    }
}
