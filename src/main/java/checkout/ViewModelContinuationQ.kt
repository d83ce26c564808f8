/*
 * Resumption state for CheckoutViewModel.refreshCheckout, whose fields keep a Boolean, an
 * AppResult and three ints across suspension. invokeSuspend saves the incoming result, sets the
 * resumption flag and calls refreshCheckout again with this object, passing false as the argument.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package checkout

import kotlin.coroutines.jvm.internal.ContinuationImpl
import shop.model.AppResult

class ViewModelContinuationQ(
    val this_CheckoutViewModel: CheckoutViewModel,
    impl: ContinuationImpl,
) : ContinuationImpl(impl) {
    var refreshArgument: Boolean = false
    var savedResult: AppResult<*>? = null
    var firstSavedInt: Int = 0
    var secondSavedInt: Int = 0
    var thirdSavedInt: Int = 0
    var result: Result<Any?> = Result.success(null)
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // marks the call as a resumption
        this.label = this.label or Int.MIN_VALUE
        return this.this_CheckoutViewModel.refreshCheckout(false, this)
    }
}
