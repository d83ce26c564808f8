/*
 * Resumes CheckoutViewModel.updateSelectedStore by keeping the resumed value in param0, setting
 * the label's top bit and calling that method again with itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package checkout

import kotlin.coroutines.jvm.internal.ContinuationImpl

class CheckoutContinuation(
    val targetContinuation: CheckoutViewModel,
    attempt: ContinuationImpl?
) : ContinuationImpl(
    attempt
) {
    var param0: Any? = null
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.param0 = result.value
        this.label = this.label or Int.MIN_VALUE
        return CheckoutViewModel.updateSelectedStore(this.targetContinuation, this)
    }
}
