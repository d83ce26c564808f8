/*
 * Runs several suspend bodies from one class: the constructor fixes the kind, an argument and a
 * holder, and an invoke operator on either a pointer scope or a sequence scope picks the body. The
 * pointer invoke handles kinds 0 and 1 itself and sends every other kind to the drag body; the
 * sequence invoke always runs the producer body. The gesture and drag bodies rethrow a
 * cancellation only once their context or task scope is no longer active.
 */
package app.ui

import androidx.compose.foundation.gestures.b
import concurrency.TaskScope
import concurrency.isContextActive
import concurrency.isScopeActive
import gesture.DragHandler
import gesture.DragSignals
import gesture.awaitAllPointersUp
import gesture.awaitFirstDown
import pointer.PointerPass
import pointer.PointerScope
import pointer.sameId
import producer.ValueProducer
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext

/**
 * Suspend bodies selected by [kind]: 0 reports a press and waits until the pressing pointer is
 * released, 1 repeats a gesture block while the context stays active, 2 yields produced items
 * until the producer returns null, 3 runs a drag and always posts the stop signal afterwards.
 */
class SuspendTaskLambda private constructor(
    private val kind: Int,
    private val argument: Any?,
    private val holder: Any?,
) {
    constructor(argument: Any?, kind: Int) : this(kind, argument, null)

    /**
     * Stores the block as the argument and the context as the holder, the layout the kind 1 body
     * casts back.
     */
    constructor(context: CoroutineContext, block: suspend PointerScope.() -> Unit) : this(1, block, context)

    /**
     * Stores the task scope as the argument and the drag handler as the holder, as the kind 3 body
     * expects.
     */
    constructor(handler: DragHandler, scope: TaskScope) : this(3, scope, handler)

    suspend operator fun PointerScope.invoke(): Any? = when (kind) {
        0 -> invokeKindZero()
        1 -> invokeKindOne()
        else -> invokeKindThree()
    }

    suspend operator fun SequenceScope<Any?>.invoke(): Any? = invokeKindTwo()

    private suspend fun PointerScope.invokeKindZero(): Any? {
        val tracker = argument as PressTracker
        val down = awaitFirstDown(this)
        val downUptime = down.uptime
        tracker.onPress()
        // Keeps reading main-pass events while any change with the down pointer's id is still
        // pressed; onRelease runs once none is.
        do {
            val event = awaitEvent(PointerPass.Main)
        } while (event.changes.any { sameId(it.id, down.id) && it.pressed })
        tracker.onRelease()
        return Unit
    }

    private suspend fun PointerScope.invokeKindOne(): Any? {
        val context = holder as CoroutineContext
        @Suppress("UNCHECKED_CAST")
        val block = argument as suspend PointerScope.() -> Unit
        while (isContextActive(context)) {
            try {
                block()
                awaitAllPointersUp(this, PointerPass.Final)
            } catch (e: CancellationException) {
                // A cancellation while the context is still active ends only the current gesture,
                // and the loop restarts once all pointers are up.
                if (!isContextActive(context)) throw e
                // The gesture was cancelled: wait for all pointers to be up before looping again
                awaitAllPointersUp(this, PointerPass.Final)
            }
        }
        return Unit
    }

    private suspend fun SequenceScope<Any?>.invokeKindTwo(): Any? {
        val producer = argument as ValueProducer
        while (true) {
            // A null from the producer ends the sequence, so null is never yielded.
            val item: Any? = producer.invoke() ?: break
            yield(item)
        }
        return Unit
    }

    private suspend fun PointerScope.invokeKindThree(): Any? {
        val handler = holder as DragHandler
        val events = handler.events
        try {
            b(this, events, handler.config)
        } catch (e: CancellationException) {
            // The cancellation is swallowed only while the task scope is active; the finally block
            // posts STOPPED in either case and also on any other exception.
            if (!isScopeActive(argument as TaskScope)) throw e
        } finally {
            events.post(DragSignals.STOPPED)
        }
        return Unit
    }
}
