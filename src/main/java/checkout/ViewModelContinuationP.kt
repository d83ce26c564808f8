/*
 * Resumption state for CheckoutViewModel.handleAddressChange. address survives suspension, and
 * invokeSuspend records the result, flags the resumption and re-enters the method with this
 * continuation, passing null in place of the address.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package checkout

import kotlin.coroutines.jvm.internal.ContinuationImpl
import shop.model.Address

class ViewModelContinuationP(
    val this_CheckoutViewModel: CheckoutViewModel,
    impl: ContinuationImpl,
) : ContinuationImpl(impl) {
    var address: Address? = null
    var result: Result<Any?> = Result.success(null)
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // marks the call as a resumption
        this.label = this.label or Int.MIN_VALUE
        return this.this_CheckoutViewModel.handleAddressChange(null, this)
    }
}
