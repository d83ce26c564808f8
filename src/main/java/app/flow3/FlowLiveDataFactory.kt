package app.flow3

import app.scope.CoroutineScopeOwner
import app.scroll.MultiLambda
import kotlin.jvm.internal.Ref

/**
 * Wraps [destinationFunction] in a callback bound to [coroutineScope].
 */
fun scopedCallback(
    coroutineScope: CoroutineScopeOwner,
    destinationFunction: Function3<Any?, Any?, Any?, Any?>,
): MultiLambda {
    // Holder shared with the returned callback.
    val pending = Ref.ObjectRef<Any?>()
    // pending starts with a null element, and this one holder is passed into MultiLambda.
    return MultiLambda(pending, coroutineScope, destinationFunction)
}
