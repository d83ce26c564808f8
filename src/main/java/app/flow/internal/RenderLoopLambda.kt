package app.flow.internal

import app.geometry.PackedOffset
import kotlin.jvm.internal.Ref

/**
 * Applies each [FrameState] received from [FlingDecay.render] to [FlowValue.target]
 * until a [DoneState] arrives.
 */
internal suspend fun FlowValue.renderLoop(t: Ref.ObjectRef<Any?>, decay: FlingDecay) {

	// t already holds the first received value, and the DoneState that ends the loop is never
	// applied.
	while (t.element !is DoneState) {
		val state = t.element
		// Other states, such as the starting LoadingState, are skipped.
		if (state is FrameState) {
			target.onChange(state.fraction, PackedOffset(state.frameTimeNanos), state.angle)
		}
		t.element = decay.render.receive()
	}
}
