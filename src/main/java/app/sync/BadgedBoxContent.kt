package app.sync

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import app.animation.AssetAnimation
import app.animation.spec.AnimationAsset
import app.model.Dimens
import app.ui.ColoredLabel

// Badge content shown on a bottom navigation item.
@Composable
fun BoxScope.BadgedBoxContent(
    badgeCountLabel: Int,
    labelColor: Color,
    shouldAnimate: Boolean
) {
    // Add a Box to position the label in the center of the badge.
    Box(
        modifier = Modifier.padding(Dimens.largePadding),
        contentAlignment = Alignment.Center
    ) {
        // Conditionally show the gift animation behind the count.
        if (shouldAnimate) {
            // The animation is placed before the label because Box draws its children in order, so
            // the count always paints on top of the gift animation.
            Box(
                modifier = Modifier,
                contentAlignment = Alignment.Center
            ) {
                // The graphicsLayer scale of 3 enlarges only the drawing, not the measured size,
                // so the badge keeps its layout while the animation spills past its bounds.
                AssetAnimation(
                    Modifier.graphicsLayer(scaleX = 3f, scaleY = 3f),
                    AnimationAsset(assetPath = "automatic_gift_animation.json"),
                    true,
                    false,
                    0f,
                    null,
                    null,
                    null
                )
            }
        }
        // Display the actual count label.
        ColoredLabel(
            badgeCountLabel,
            color = labelColor,
            icon = null
        )
    }
}
