/*
 * Draws the shared button container: a clipped Surface whose background and border follow the
 * variant colors and the interaction state, wrapping the caller's content in a centered Row of
 * fixed height. Focus and press are both read from interactionSource, so a caller that passes its
 * own source sees the same state. Clicks are handled on the Surface with no indication there,
 * while the indication is drawn on the inner Row from the same source.
 */
package app.button

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.indication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import dimens.BorderWidth
import dimens.BorderWidthFocused
import theme.AppShapes
import theme.BorderColor
import theme.BorderColorInverse
import variant.ButtonVariantHolder

/**
 * Row height for normal buttons; HeightCompact below is used when compact is true.
 */
val HeightDefault = 44.dp
val HeightCompact = 36.dp

@Composable
fun BaseButton(
    onClick: () -> Unit,
    modifier: Modifier,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    enabled: Boolean = true,
    loading: Boolean,
    variant: ButtonVariantHolder,
    fillMaxWidth: Boolean,
    selected: Boolean = false,
    compact: Boolean = false,
    inverse: Boolean = false,
    content: @Composable RowScope.() -> Unit
) {
    // The same shape is used for the clip and the Surface, so the background, border and clip
    // outline match.
    val shape = AppShapes.large
    val focused by interactionSource.collectIsFocusedAsState()
    val pressed by interactionSource.collectIsPressedAsState()

    // Outlined variants always get a border; any focused button gets a thicker one
    val border = if (variant == ButtonVariantOutlined || variant == ButtonVariantBrandOutlined || focused) {
        BorderStroke(
            width = if (focused) BorderWidthFocused else BorderWidth,
            color = if (inverse) BorderColorInverse else BorderColor
        )
    } else {
        null
    }

    val colors = buttonColors(variant, inverse)

    // Same precedence as the content color in ButtonWithIcon: disabled, then pressed, then
    // selected, then the default container color.
    val targetBg = when {
        !enabled -> colors.disabledContainerColor
        pressed -> colors.pressedContainerColor
        selected -> colors.selectedContainerColor
        else -> colors.containerColor
    }

    Surface(
        modifier = modifier
            .clip(shape)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                // A loading button does not react to clicks
                enabled = if (loading) false else enabled,
                role = Role.Button,
                onClick = onClick
            ),
        shape = shape,
        color = targetBg,
        border = border
    ) {
        // Placing the indication here with the clickable's own indication set to null draws press
        // feedback on the fixed-height Row and not on the Surface.
        Row(
            modifier = Modifier
                .then(if (fillMaxWidth) Modifier.fillMaxWidth() else Modifier)
                .height(if (compact) HeightCompact else HeightDefault)
                .indication(interactionSource, LocalIndication.current),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
            content = content
        )
    }
}
