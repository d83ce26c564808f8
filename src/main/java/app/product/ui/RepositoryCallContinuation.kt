/*
 * Holds the suspended state of a StateCollector2.updateLoading call. When resumed, invokeSuspend
 * stores the outcome, sets the high bit of resumeMask and calls updateLoading again with null and
 * this continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.product.ui

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

final class RepositoryCallContinuation(
    val repository: StateCollector2,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var viewModel: ProductDetailViewModel? = null
    var label: Int = 0
    var result: Any? = null
    var resumeMask: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // Marks the call as resumed before re-entering it.
        this.resumeMask = this.resumeMask or Int.MIN_VALUE
        return repository.updateLoading(null, this)
    }
}
