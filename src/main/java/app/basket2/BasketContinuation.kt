/*
 * Continuation for CheckoutRepository.submitOrder. Each resumption stores the resumed value in
 * result, sets the sign bit of state, and calls submitOrder again with null arguments, passing
 * itself as the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.basket2

import app.payment.CheckoutRepository
import app.scope.CoroutineScopeOwner
import shop.model.Order
import kotlin.coroutines.jvm.internal.ContinuationImpl

public class BasketContinuation(
    public val owner: CheckoutRepository,
    impl: ContinuationImpl?,
) : ContinuationImpl(impl) {
    public var session: Order? = null
    public var deliveryOption: CoroutineScopeOwner? = null
    public var result: Any? = null
    public var state: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // The sign bit marks this call as a resumption of the suspended function.
        state = state or Int.MIN_VALUE
        return owner.submitOrder(null, null, this)
    }
}
