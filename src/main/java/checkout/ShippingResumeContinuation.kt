@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package checkout

import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Continuation of [CheckoutViewModel.validateAddress]; resuming it re-enters that function.
 */
class ShippingResumeContinuation(
    val model: CheckoutViewModel,
    completion: ContinuationImpl,
) : ContinuationImpl(completion) {
    var result: Any? = null
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // the sign bit tells the function that it is being resumed
        label = label or Int.MIN_VALUE
        // Passing null with this continuation lets validateAddress carry on from the stored label.
        return model.validateAddress(null, this)
    }
}
