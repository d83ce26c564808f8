/*
 * Runs a fling as a decay animation that starts at offset 0 with the clamped velocity. A
 * MultiLambda consumer scrolls the scope by each frame's offset change. It returns the velocity
 * left when the animation ends.
 */
package app.scroll

import animation.AnimationStates
import animation.DecayAnimationSpec
import animation.DecayAnimations
import gestures.FlingBehavior
import gestures.ScrollScope
import kotlin.jvm.internal.Ref

public class FlingBehaviorImpl : FlingBehavior {
    @JvmField
    val decay: DecayAnimationSpec

    constructor(flingDecay: DecayAnimationSpec) {
        this.decay = flingDecay
    }

    override suspend fun fling(
        scope: ScrollScope,
        initialVelocity: Float
    ): Float {
        val maximumFlingVelocity = 3000f
        // Clamps into [-3000, 3000], so 5000 becomes 3000 and -4500 becomes -3000.
        var velocity = if (initialVelocity > 0f) Math.min(initialVelocity, maximumFlingVelocity) else Math.max(initialVelocity, -maximumFlingVelocity)
        // Speeds of 1 or less skip the animation and are returned unchanged.
        if (Math.abs(velocity) > 1f) {
            val flingReturnedFloatRef = Ref.FloatRef()
            flingReturnedFloatRef.element = velocity
            var lastConsumedFloatRef = Ref.FloatRef()
            val animationState = AnimationStates.floatState(0.0f, velocity, 28)
            val consumer = MultiLambda(lastConsumedFloatRef, scope, flingReturnedFloatRef)
            DecayAnimations.animateDecay(animationState, decay, false, consumer)

            velocity = flingReturnedFloatRef.element
        }
        return velocity
    }
}
