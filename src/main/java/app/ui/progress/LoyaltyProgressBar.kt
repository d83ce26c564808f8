package app.ui.progress

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/** The loyalty level's progress, a full-width bar filled to [progress] (0 to 1) in [color] over [trackColor]. */
@Composable
fun LoyaltyProgressBar(progress: Float, color: Color, trackColor: Color, modifier: Modifier = Modifier) {
    LinearProgressIndicator(progress = { progress }, modifier = modifier.fillMaxWidth(), color = color, trackColor = trackColor)
}
