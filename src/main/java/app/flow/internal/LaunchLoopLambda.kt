package app.flow.internal

import app.coroutines2.LaunchMode
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

/**
 * While the scope is active, waits for a [LoadingState] on [FlingDecay.render] and then
 * hands the following events to [renderLoop] with [LaunchMode.UserInput].
 * A cancelled run is ignored and the next event is awaited.
 */
internal suspend fun CoroutineScope.launchLoop(decay: FlingDecay) {

	while (isActive) {
		// A fresh holder each round, so renderLoop starts from this LoadingState.
		val t = Ref.ObjectRef<Any?>()
		t.element = decay.render.receive()
		if (t.element is LoadingState) {
			// The caught exception is the type behind kotlinx CancellationException, so a
			// cancelled run is swallowed and the loop continues.
			try {
				decay.gestureState.transform(LaunchMode.UserInput) {
					renderLoop(t, decay)
				}
			} catch (e: CancellationException) {
			}
		}
	}

}
