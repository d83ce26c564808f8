/*
 * Continuation frame for SliderState.runUpdate. On resume it stores the Result, marks the label,
 * and re-enters runUpdate with itself, so label and savedState carry across suspensions.
 */
package app.text

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class ResumeUContinuation(
    val outer: SliderState,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {

    var label = 0

    var result: Any? = null

    var savedState: Any? = null

    override fun invokeSuspend(param: Result<Any?>): Any? {
        this.result = param
        // Sign bit flags that the state machine is being resumed
        this.label = this.label or Int.MIN_VALUE
        return SliderState.runUpdate(outer, this)
    }
}
