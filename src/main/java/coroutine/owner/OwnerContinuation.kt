// ContinuationImpl is internal to the standard library
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package coroutine.owner

import app.support.MultiHandler
import kotlin.coroutines.jvm.internal.ContinuationImpl

class OwnerContinuation(
    @JvmField val owner: MultiHandler,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {
    /**
     * Holds the value passed to the most recent invokeSuspend call.
     */
    @JvmField var result: Any? = null
    @JvmField var label = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Sets the sign bit and keeps the lower bits, so label becomes negative. owner.handle then
        // receives this continuation with a null first argument.
        this.label = label or Int.Companion.MIN_VALUE
        return owner.handle(null, this)
    }
}
