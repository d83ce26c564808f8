/*
 * Keeps the resume state for CheckoutViewModel.authorizeAndPlaceOrder so that function can
 * continue after a suspension point.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.checkout3

import kotlin.coroutines.jvm.internal.ContinuationImpl
import shop.model.Order

// Continuation of CheckoutViewModel.authorizeAndPlaceOrder; the stdlib's ContinuationImpl is internal.
class PaymentViewModelContinuation : ContinuationImpl {
    constructor(viewModel: CheckoutViewModel, completion: ContinuationImpl?) : super(completion) {
        this.viewModel = viewModel
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // Sets the top bit of addState and keeps its lower bits before re-entering the function.
        addState = addState or 0x80000000.toInt()
        // Re-enters with a null request and this continuation, which carries the stored result.
        return CheckoutViewModel.authorizeAndPlaceOrder(viewModel, null, this)
    }

    var request: Order? = null
    var result: Any? = null
    var addState: Int = 0
    val viewModel: CheckoutViewModel
}
