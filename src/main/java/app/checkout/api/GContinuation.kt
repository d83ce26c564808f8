/*
 * Continuation state for PayPalController.getShippingMethods that stores the latest resumed result
 * and a label, and re-enters that function with itself on resumption.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.checkout.api

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class GContinuation(val repository: PayPalController, completion: ContinuationImpl?) :
    ContinuationImpl(completion) {
    /**
     * Holds a ShippingMethodsInput across the suspension; nothing in this class reads it.
     */
    internal var cachedValue: ShippingMethodsInput? = null
    internal var result: Result<Any?> = Result.success(null)
    internal var label = 0
    override fun invokeSuspend(`$result`: Result<Any?>): Any? {
        this.result = `$result`
        // The sign bit is set while the low bits are kept, so label 2 becomes 0x80000002.
        label = label or Integer.MIN_VALUE
        // Re-enters the suspend function with this continuation so it resumes from the saved label
        return (PayPalController::getShippingMethods as (PayPalController, Any?, Continuation<Any?>) -> Any?)(
            repository,
            null,
            this
        )
    }
}
