/*
 * Stores the value it is resumed with, sets the sign bit of label and calls back into obj.h with
 * itself, so h can read both fields.
 */
package app.checkout

import com.google.android.gms.common.internal.d0_2
import kotlin.coroutines.jvm.internal.ContinuationImpl

class FirstSuspendContinuation(@JvmField val obj: d0_2, completion: ContinuationImpl?) : ContinuationImpl(completion) {
    @JvmField
    var result: Any? = null
    @JvmField
    var label = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result;
        // The or keeps label's lower bits and only sets the sign bit, so label turns negative.
        this.label = label or kotlin.Int.MIN_VALUE;
        return obj.h(this)
    }
}
