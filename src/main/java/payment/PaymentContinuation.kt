/*
 * Resumes MultiDelegate.waitUntil after it suspends: invokeSuspend stores the outcome in result,
 * sets the top bit of label, and calls waitUntil again with this continuation and two null
 * arguments.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package payment

import app.util3.MultiDelegate
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class PaymentContinuation(
    private val owner: MultiDelegate,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {

    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        this.label = label or Int.MIN_VALUE
        return owner.waitUntil(null, null, this)
    }
}
