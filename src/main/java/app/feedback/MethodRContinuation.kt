/*
 * Holds a suspended addVoucher call on a MultiDelegate owner. On resume, invokeSuspend saves the
 * result in payload, flags the frame as resuming and reruns addVoucher with a null key and this
 * frame as the continuation. The key and flow fields are left untouched here.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.feedback

import app.util3.MultiDelegate
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import shop.model.AppResult

internal class MethodRContinuation(
	owner: MultiDelegate, completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
	@JvmField val owner: MultiDelegate
	@JvmField var stateFlags: Int = 0
	@JvmField var payload: Any? = null
	@JvmField var key: String? = null
	@JvmField var flow: AppResult? = null

	init {
		this.owner = owner
	}

	public override fun invokeSuspend(result: Result<Any?>): Any? {
		payload = result.value
		// The sign bit tells the owner that it is resuming this frame
		stateFlags = stateFlags or Integer.MIN_VALUE
		return owner.addVoucher(null as String?, this)
	}
}
