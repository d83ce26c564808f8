/*
 * Handles one press as a suspend gesture callback. It launches ObserveStart with the packed press
 * position, suspends until the source yields its result, then launches ObserveEnd with that
 * result. Both coroutines are launched in the given scope with data and interactions.
 */
package app.ui

import app.compose.MutableState
import app.flow.internal.SuspendSource
import app.geometry.PointerOffset
import app.interaction.InteractionHolder
import app.task.CoroutineLauncher
import app.task.CoroutineScopeHolder

class ObserveSuspendLambda(
    val scope: CoroutineScopeHolder,
    val data: MutableState,
    val interactions: InteractionHolder,
) : suspend (SuspendSource, PointerOffset) -> Unit {

    override suspend fun invoke(source: SuspendSource, position: PointerOffset) {
        CoroutineLauncher.launch(scope, null, null, ObserveStart(data, position.packedValue, interactions, null, 0), 3)
        val released = source.awaitResult()
        CoroutineLauncher.launch(scope, null, null, ObserveEnd(data, released, interactions, null), 3)
    }
}
