/*
 * Resumes CheckoutViewModel.submitAddress with a null first argument. Before that call it stores
 * the resumed value in result and sets the label's top bit, so the same object is passed back in.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package checkout

import shop.model.AppResult
import kotlin.coroutines.jvm.internal.ContinuationImpl

class PriceUpdateContinuation(
    val viewModel: CheckoutViewModel,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {
    var basketResult: AppResult? = null
    var result: Any? = null
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        this.label = this.label or Int.MIN_VALUE
        return viewModel.submitAddress(null, this)
    }
}
