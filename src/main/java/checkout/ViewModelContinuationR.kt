/*
 * Resumption state for CheckoutViewModel.loadShippingMethods, which saves no locals. invokeSuspend
 * only records the result, sets the resumption flag and calls the method again with this
 * continuation so that it continues from label.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package checkout

import kotlin.coroutines.jvm.internal.ContinuationImpl

class ViewModelContinuationR(
    val this_CheckoutViewModel: CheckoutViewModel,
    impl: ContinuationImpl,
) : ContinuationImpl(impl) {
    var result: Result<Any?> = Result.success(null)
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // marks the call as a resumption
        this.label = this.label or Int.MIN_VALUE
        return this.this_CheckoutViewModel.loadShippingMethods(this)
    }
}
