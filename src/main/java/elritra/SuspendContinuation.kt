@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package elritra

import app.support.MultiHandler
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Continuation of MultiHandler.validateCartItems: keeps the resumed result,
 * flags the label and re-enters the suspended call.
 */
class SuspendContinuation(
    @JvmField val owner: MultiHandler,
    completion: ContinuationImpl
) : ContinuationImpl(completion) {

    @JvmField var result: Any? = null
    @JvmField var label: Int = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // The sign bit flags the label as a resumption, while the lower bits still hold the state
        // to continue from.
        this.label = this.label or Int.MIN_VALUE

        return owner.validateCartItems(null, this)
    }
}
