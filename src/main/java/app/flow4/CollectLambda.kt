/*
 * Collects the flow returned by owner.a() into a StateCollector, which is built from a new empty
 * list, the given state and kind.
 */
package app.flow4

import app.compose.MutableState
import wn.CoroutineScopeHolder

suspend fun CoroutineScopeHolder.collectState(
    kind: Int,
    owner: UpdateAccountState,
    state: MutableState<Any?>,
) {
    val items = ArrayList<Any?>()
    val flow = owner.a()
    flow.collect(StateCollector(items, state, kind))
}
