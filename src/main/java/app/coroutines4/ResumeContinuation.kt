/*
 * Holds the state for resuming a suspended loadVariants call on a TaggedDelegate: on resume it
 * stores the result value, sets label's sign bit and calls loadVariants again with itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutines4

import app.result.TaggedDelegate
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class ResumeContinuation(
    val owner: TaggedDelegate,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var label: Int = 0
    var result: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // Sign bit marks the call as a resumption
        label = label or Int.MIN_VALUE
        return owner.loadVariants(this)
    }
}
