/*
 * Holds the suspended state of CheckoutViewModel.checkAddressValidity so the method can continue
 * after a pause. Its fields keep values across suspension. invokeSuspend stores the delivered
 * result, sets the resumption flag and calls the method again with this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package checkout

import kotlin.coroutines.jvm.internal.ContinuationImpl
import shop.model.Address

class ViewModelContinuationO(
    val this_CheckoutViewModel: CheckoutViewModel,
    impl: ContinuationImpl,
) : ContinuationImpl(impl) {
    var address: Address? = null
    var checkoutViewModel: CheckoutViewModel? = null
    var previousViewModel: CheckoutViewModel? = null
    var result: Result<Any?> = Result.success(null)
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // marks the call as a resumption
        this.label = this.label or Int.MIN_VALUE
        // Null is passed because, when resuming, the method reads its state from this
        // continuation.
        return this.this_CheckoutViewModel.checkAddressValidity(null, this)
    }
}
