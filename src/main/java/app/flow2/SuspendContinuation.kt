@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.flow2

import app.address2.TaggedWrapper
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Continuation for owner.validateCoupon. On resume it calls validateCoupon again with itself, so
 * key, result and state carry values across the suspension.
 */
public class SuspendContinuation(
    public val owner: TaggedWrapper,
    impl: ContinuationImpl?,
) : ContinuationImpl(impl) {
    public lateinit var key: String
    public var result: Any? = null
    public var state: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // The sign bit marks this call as a resumption of the suspended function.
        state = state or Int.MIN_VALUE
        // The first argument is null on resume because values are read back from this object's
        // fields.
        return owner.validateCoupon(null, this)
    }
}
