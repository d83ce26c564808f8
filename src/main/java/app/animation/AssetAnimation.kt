package app.animation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import app.animation.spec.AnimationAsset
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieClipSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition

/**
 * Plays an asset's Lottie animation: forever when [loop], else once; [reverseOnRepeat] plays
 * every other run backwards; [clipSpec] limits it to a part; [onFinished] runs when a single run
 * ends. An asset that can't be read draws nothing.
 */
@Composable
fun AssetAnimation(
    modifier: Modifier,
    asset: AnimationAsset,
    loop: Boolean,
    reverseOnRepeat: Boolean,
    speedOffset: Float,
    clipSpec: LottieClipSpec?,
    onFinished: (() -> Unit)?,
    contentDescription: String?,
) {
    val composition = rememberLottieComposition(asset.spec).value
    val progress = animateLottieCompositionAsState(
        composition,
        iterations = if (loop) LottieConstants.IterateForever else 1,
        reverseOnRepeat = reverseOnRepeat,
        speed = 1f + speedOffset,
        clipSpec = clipSpec,
    )
    LaunchedEffect(progress.isAtEnd, progress.isPlaying) {
        if (onFinished != null && !loop && progress.isAtEnd && !progress.isPlaying) onFinished()
    }
    LottieAnimation(
        composition,
        { progress.value },
        if (contentDescription != null) modifier.semantics { this.contentDescription = contentDescription } else modifier,
    )
}
