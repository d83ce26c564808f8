/*
 * Continuation state for PayPalController.fetchOrderSummary that keeps the latest resumed result
 * and a label, and re-enters that function with itself on resumption.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.checkout.api

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class FContinuation(val repository: PayPalController, completion: ContinuationImpl?) :
    ContinuationImpl(completion) {
    internal var result: Result<Any?> = Result.success(null)
    internal var label = 0
    override fun invokeSuspend(`$result`: Result<Any?>): Any? {
        this.result = `$result`
        // OR-ing with Integer.MIN_VALUE sets the sign bit and keeps the low bits, so label 1
        // becomes 0x80000001.
        label = label or Integer.MIN_VALUE
        // Re-enters the suspend function with this continuation so it resumes from the saved label
        return (PayPalController::fetchOrderSummary as (PayPalController, Any?, Any?, Continuation<Any?>) -> Any?)(
            repository,
            null,
            null,
            this
        )
    }
}
