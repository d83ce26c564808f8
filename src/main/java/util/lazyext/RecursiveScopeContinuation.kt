/*
 * Acts as a deep-recursion scope that is also its own continuation. a records the pending frame
 * and argument and reports suspension. resumeWith clears the stored frame and keeps the outcome in
 * result.
 */
package util.lazyext

import continuations.ContinuationFrame
import continuations.RecursiveBlock
import kotlin.DeepRecursiveScope
import kotlin.Unit
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.CoroutineSingletons
import kotlin.jvm.internal.DefaultConstructorMarker

class RecursiveScopeContinuation(marker: DefaultConstructorMarker?) : DeepRecursiveScope<Unit, Any?>(marker), Continuation<Any?> {
    override val context: CoroutineContext get() = EmptyCoroutineContext

    @JvmField var scope: RecursiveBlock? = null
    @JvmField var continuation: Continuation<*>? = null
    @JvmField var unitValue: Any? = null

    override fun a(value: Unit, frame: ContinuationFrame): CoroutineSingletons {
        continuation = frame
        unitValue = value
        return CoroutineSingletons.COROUTINE_SUSPENDED
    }

    @JvmField var result: Any? = null

    override fun resumeWith(result: Result<Any?>) {
        this.continuation = null
        // Stores the Result wrapper itself, success or failure, without unwrapping it.
        this.result = result
    }
}
