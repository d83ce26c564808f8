/*
 * Animates a rotation toward a target chosen by variant and expanded, and suspends until the
 * animation ends or its coroutine is cancelled.
 */
package app.accordion

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D

suspend fun rotateAnimationContinuation(
  variant: Int,
  animatable: Animatable<Float, AnimationVector1D>,
  expanded: Boolean,
) {
  when (variant) {
    0 -> {
      val targetValue = if (expanded) 180.0f else 0.0f
      animatable.animateTo(targetValue)
    }
    else -> {
      val targetValue = if (expanded) 32.0f else 8.0f
      animatable.animateTo(targetValue)
    }
  }
}
