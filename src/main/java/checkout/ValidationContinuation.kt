/*
 * Resumes CheckoutAddressValidator.validateAddress with a null first argument, after storing the
 * resumed value in param0 and setting the label's top bit. param1 to param6 are fields of this
 * object, so any values written to them remain available between the suspension and the resume.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package checkout

import shop.model.Address
import shop.model.AppResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class ValidationContinuation(
    val targetContinuation: CheckoutAddressValidator,
    attempt: Continuation<Any?>?
) : ContinuationImpl(
    attempt
) {
    var param0: Any? = null
    var param1: AppResult? = null
    var param2: Address? = null
    var param3: Address? = null
    var param4: CheckoutViewModel? = null
    var param5: Int = 0
    var param6: Int = 0
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.param0 = result.value
        this.label = this.label or Int.MIN_VALUE
        return this.targetContinuation.validateAddress(null, this)
    }
}
