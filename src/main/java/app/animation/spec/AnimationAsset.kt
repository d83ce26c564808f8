package app.animation.spec

import com.airbnb.lottie.compose.LottieCompositionSpec

/** A Lottie animation kept in the app's assets. */
data class AnimationAsset(val assetPath: String) {
    val spec: LottieCompositionSpec get() = LottieCompositionSpec.Asset(assetPath)
}
