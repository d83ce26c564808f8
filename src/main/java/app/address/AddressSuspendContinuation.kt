/*
 * Resumes AddressViewModel.observeAddresses: invokeSuspend stores the incoming result, sets
 * label's highest bit and calls observeAddresses again with this object as its continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.address

import kotlin.coroutines.jvm.internal.ContinuationImpl

/** Continuation of [AddressViewModel.observeAddresses]. */
class AddressSuspendContinuation(
    val observeAddresses: AddressViewModel,
    completion: ContinuationImpl
) : ContinuationImpl(completion) {

    var result: Result<Any?> = Result.success(null)
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = this.label or Int.MIN_VALUE
        return this.observeAddresses.observeAddresses(this)
    }
}
