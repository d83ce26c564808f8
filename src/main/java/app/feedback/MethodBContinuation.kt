/*
 * Holds a suspended authorizePendingPayment call on its owner. On resume, invokeSuspend stores the
 * delivered result in payload, sets the resuming flag and re-enters that method with a null
 * argument and this frame. The collection field is left for the owner and never touched here.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.feedback

import shop.model.Order
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class MethodBContinuation(
	owner: CheckoutUseCase, completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
	@JvmField val owner: CheckoutUseCase
	@JvmField var stateFlags: Int = 0
	@JvmField var payload: Any? = null
	@JvmField var collection: Order? = null

	init {
		this.owner = owner
	}

	public override fun invokeSuspend(result: Result<Any?>): Any? {
		payload = result.value
		// The sign bit tells the owner that it is resuming this frame
		stateFlags = stateFlags or Integer.MIN_VALUE
		return owner.authorizePendingPayment(null, this)
	}
}
