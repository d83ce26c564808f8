/*
 * Saves the state of a suspended processPendingGiftCards call on its owner. On resume it records
 * the delivered result, marks the frame as resuming and calls that method again with a null order
 * and this frame. The collection, iterator and index fields are never touched here; they are left
 * for the owner.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.feedback

import shop.model.Order
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class IteratorContinuation(
	owner: CheckoutUseCase, completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
	@JvmField val owner: CheckoutUseCase
	@JvmField var stateFlags: Int = 0
	@JvmField var payload: Any? = null
	@JvmField var collection: Order? = null
	@JvmField var iterator: Iterator<*>? = null

	@JvmField var index: Int = 0

	init {
		this.owner = owner
	}

	public override fun invokeSuspend(result: Result<Any?>): Any? {
		payload = result.value
		// The sign bit tells the owner that it is resuming this frame
		stateFlags = stateFlags or Integer.MIN_VALUE
		return owner.processPendingGiftCards(null as Order?, this)
	}
}
