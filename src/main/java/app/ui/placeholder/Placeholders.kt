package app.ui.placeholder

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.text.BodyText
import app.ui.text.TitleText
import latam.valnodor.R

/** A grey block that pulses while content is loading. */
fun Modifier.shimmer(shape: Shape = RoundedCornerShape(4.dp)): Modifier = composed {
    val transition = rememberInfiniteTransition(label = "shimmer")
    val alpha by transition.animateFloat(
        initialValue = 0.4f,
        targetValue = 0.9f,
        animationSpec = infiniteRepeatable(tween(800, easing = LinearEasing), RepeatMode.Reverse),
        label = "shimmer_alpha",
    )
    background(Color.LightGray.copy(alpha = alpha), shape)
}

/** A card-sized loading placeholder. */
@Composable
fun PlaceholderCard(modifier: Modifier = Modifier) {
    Box(modifier.fillMaxWidth().height(120.dp).shimmer(RoundedCornerShape(8.dp)).testTag("placeholder_card"))
}

/** A line of text that is still loading. */
@Composable
fun PlaceholderLine(modifier: Modifier = Modifier) {
    Box(modifier.fillMaxWidth().height(16.dp).shimmer())
}

/**
 * An empty or error state: a title, a description and, when [actionButtonText] and
 * [onPrimaryButtonClick] are both given, a button.
 */
@Composable
fun ErrorPlaceholder(
    errorBodyText: String?,
    additionalErrorBodyText: String?,
    modifier: Modifier = Modifier,
    actionButtonText: String? = null,
    onPrimaryButtonClick: (() -> Unit)? = null,
) {
    Column(
        modifier.fillMaxWidth().padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        if (errorBodyText != null) TitleText(errorBodyText, textAlign = TextAlign.Center)
        if (additionalErrorBodyText != null) BodyText(additionalErrorBodyText, textAlign = TextAlign.Center)
        if (actionButtonText != null && onPrimaryButtonClick != null) {
            TextButton(onClick = onPrimaryButtonClick, modifier = Modifier.testTag("error_retry_button")) {
                BodyText(actionButtonText, color = MaterialTheme.colorScheme.primary)
            }
        }
    }
}

/** The generic "something went wrong" state with a retry button. */
@Composable
fun GenericErrorContent(onRetry: () -> Unit, modifier: Modifier = Modifier) {
    ErrorPlaceholder(
        errorBodyText = stringResource(R.string.placeholders_generic_error_title),
        additionalErrorBodyText = stringResource(R.string.placeholders_generic_error_description),
        modifier = modifier,
        actionButtonText = stringResource(R.string.placeholders_generic_error_button_label),
        onPrimaryButtonClick = onRetry,
    )
}
