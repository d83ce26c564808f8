/*
 * Holds the resumed value and a label for BasketViewModel2.checkLoyaltyEligibility. On resume it
 * stores the value, sets the label's top bit to mark the resume and calls that function again with
 * itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_SUPER_CLASS")

package checkout

import kotlin.coroutines.jvm.internal.ContinuationImpl

class BasketStateContinuation(
    val viewModel: BasketViewModel2,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {
    var result: Any? = null
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        this.label = this.label or Int.MIN_VALUE
        return BasketViewModel2.checkLoyaltyEligibility(this.viewModel, this)
    }
}
