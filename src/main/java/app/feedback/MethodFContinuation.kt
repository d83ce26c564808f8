/*
 * Resumes the owner's submitCheckout. invokeSuspend keeps the delivered result in payload, sets
 * the sign bit of stateFlags and calls submitCheckout again with a null argument and this frame as
 * its continuation. The collection and flow fields are never touched here.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.feedback

import shop.model.AppResult
import shop.model.Order
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class MethodFContinuation(
	owner: CheckoutUseCase, completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
	@JvmField val owner: CheckoutUseCase
	@JvmField var stateFlags: Int = 0
	@JvmField var payload: Any? = null
	@JvmField var collection: Order? = null
	@JvmField var flow: AppResult? = null

	init {
		this.owner = owner
	}

	public override fun invokeSuspend(result: Result<Any?>): Any? {
		payload = result.value
		// The sign bit tells the owner that it is resuming this frame
		stateFlags = stateFlags or Integer.MIN_VALUE
		return owner.submitCheckout(null, this)
	}
}
