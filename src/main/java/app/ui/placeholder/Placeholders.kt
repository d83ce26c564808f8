/*
 * Draws pulsing loading placeholders. The shimmer modifier runs an endless transition that moves
 * an alpha between 0.4 and 0.9 and paints a light grey background in the given shape at that
 * alpha. PlaceholderCard and PlaceholderLine are full-width boxes of fixed height that only apply
 * the shimmer, so callers choose the width and spacing through the modifier they pass.
 */
package app.ui.placeholder

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp

/** A grey block that pulses while content is loading. */
fun Modifier.shimmer(shape: Shape = RoundedCornerShape(4.dp)): Modifier = composed {
    // The transition is remembered inside composed, so each element using the modifier keeps its
    // own running animation across recompositions.
    val transition = rememberInfiniteTransition(label = "shimmer")
    // With Reverse repeat, one cycle rises from 0.4 to 0.9 in 800 ms and falls back in another 800
    // ms, so the pulse takes 1.6 s.
    val alpha by transition.animateFloat(
        initialValue = 0.4f,
        targetValue = 0.9f,
        animationSpec = infiniteRepeatable(tween(800, easing = LinearEasing), RepeatMode.Reverse),
        label = "shimmer_alpha",
    )
    // The alpha is read here through the delegate, so each frame's new value redraws the
    // background.
    background(Color.LightGray.copy(alpha = alpha), shape)
}

/** A card-sized loading placeholder. */
@Composable
fun PlaceholderCard(modifier: Modifier = Modifier) {
    // The size comes before the shimmer so the background fills the 120dp box; tests find it by
    // the placeholder_card tag.
    Box(modifier.fillMaxWidth().height(120.dp).shimmer(RoundedCornerShape(8.dp)).testTag("placeholder_card"))
}

/** A line of text that is still loading. */
@Composable
fun PlaceholderLine(modifier: Modifier = Modifier) {
    // This leaves the default 4dp corners of the shimmer.
    Box(modifier.fillMaxWidth().height(16.dp).shimmer())
}
