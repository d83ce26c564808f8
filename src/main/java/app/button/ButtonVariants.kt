/*
 * Lists the configured button variants and builds a labelled button with optional icons on top of
 * BaseButton. ButtonWithIcon picks a content color from the variant's colors and the enabled,
 * pressed and selected state. It turns that color into a text style and provides it to everything
 * inside the button. It hands its interaction source to BaseButton so the content color and the
 * container color react to the same press. Clicks go through a remembered wrapper that sets a
 * local flag before calling the caller's onClick.
 */
package app.button

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import dimens.IconSizeSmall
import dimens.SpacingSmall
import icon.AppIcon
import theme.AppTypography
import variant.ButtonVariantHolder

// expose the configured variants that the tests & composables can reference
val variants: List<ButtonVariantHolder> = listOf(
    ButtonVariantFilled,
    ButtonVariantOutlined,
    ButtonVariantTonal,
    ButtonVariantLink,
    ButtonVariantBrandOutlined,
    ButtonVariantBrand
)

/**
 * fullWidth is passed as BaseButton's fillMaxWidth and also stretches the inner Row, so the
 * centered icons and label are laid out across the full width.
 */
@Composable
fun ButtonWithIcon(
    label: String?,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    interactionSource: MutableInteractionSource? = null,
    enabled: Boolean = true,
    variant: ButtonVariantHolder = ButtonVariantFilled,
    fullWidth: Boolean = false,
    selected: Boolean = false,
    compact: Boolean = false,
    loading: Boolean = false,
    leadingIconId: Int? = null,
    leadingIconAutoMirrored: Boolean = true,
    trailingIconId: Int? = null,
    trailingIconAutoMirrored: Boolean = true,
    inverse: Boolean = false,
    maxLines: Int = 1,
    showIndication: Boolean? = true
) {
    // The button tracks interactions on the caller's source, or on its own when none is given
    val source = interactionSource ?: remember { MutableInteractionSource() }
    // Because this same source is passed to BaseButton, a press switches the content color here
    // and the container color there together.
    val pressed by source.collectIsPressedAsState()
    // Remembered so it survives recomposition; onClickAndMark sets it to true on every click.
    val clicked = remember { mutableStateOf(false) }
    val colors = buttonColors(variant, inverse)

    // Branch order sets precedence: disabled beats pressed, and pressed beats selected. For
    // example, a selected button being pressed uses pressedContentColor.
    val contentColor = when {
        !enabled -> colors.disabledContentColor
        pressed -> colors.pressedContentColor
        selected -> colors.selectedContentColor
        else -> colors.contentColor
    }

    // Only the two link variants get underlined text.
    val decoration =
        if (variant == ButtonVariantLink || variant == ButtonVariantInlineLink) TextDecoration.Underline else null
    // Provided through ProvideTextStyle below, so the label Text takes this color and decoration
    // without setting them itself.
    val textStyle = AppTypography.labelMedium.copy(color = contentColor, textDecoration = decoration)

    // Brand icons keep their own colors
    val untintedLeadingIcon = variant == ButtonVariantBrand || variant == ButtonVariantBrandOutlined

    // Keyed on onClick so a new lambda from the caller rebuilds the wrapper; without the key the
    // remembered lambda would keep calling the first onClick it saw.
    val onClickAndMark: () -> Unit = remember(onClick) {
        {
            clicked.value = true
            onClick()
        }
    }

    BaseButton(
        onClick = onClickAndMark,
        modifier = modifier,
        interactionSource = source,
        enabled = enabled,
        loading = loading,
        variant = variant,
        fillMaxWidth = fullWidth,
        selected = selected,
        compact = compact,
        inverse = inverse
    ) {
        ProvideTextStyle(textStyle) {
            Row(
                modifier = if (fullWidth) Modifier.fillMaxWidth() else Modifier,
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                if (leadingIconId != null) {
                    AppIcon(
                        leadingIconId,
                        Modifier.padding(end = SpacingSmall),
                        if (untintedLeadingIcon) Color.Unspecified else contentColor,
                        leadingIconAutoMirrored,
                        contentDescription = null
                    )
                }
                // A null label gives an icon-only button. With softWrap off, a label that does not
                // fit is cut with an ellipsis.
                if (label != null) {
                    Text(
                        text = label,
                        modifier = Modifier.padding(top = SpacingSmall),
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        softWrap = false,
                        maxLines = maxLines
                    )
                }
                // While loading, the spinner takes the trailing icon's place in the content color;
                // the leading icon and label stay visible.
                if (loading) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(IconSizeSmall).padding(SpacingSmall),
                        color = contentColor
                    )
                } else if (trailingIconId != null) {
                    AppIcon(
                        trailingIconId,
                        Modifier.padding(start = SpacingSmall),
                        contentColor,
                        trailingIconAutoMirrored,
                        contentDescription = null
                    )
                }
            }
        }
    }
}
