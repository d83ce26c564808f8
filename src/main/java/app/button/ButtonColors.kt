package app.button

import androidx.compose.ui.graphics.Color
import app.ui.theme.BrandColors
import app.ui.theme.ColorTokens
import app.ui.theme.PaletteColors
import variant.ButtonVariantHolder

// The button variants and their colours, which ButtonWithIcon and BaseButton read (missing
// altogether; written from those callers).

val ButtonVariantFilled = ButtonVariantHolder("Filled")
val ButtonVariantOutlined = ButtonVariantHolder("Outlined")
val ButtonVariantTonal = ButtonVariantHolder("Tonal")
val ButtonVariantLink = ButtonVariantHolder("Link")
val ButtonVariantInlineLink = ButtonVariantHolder("InlineLink")
val ButtonVariantText = ButtonVariantHolder("Text")
val ButtonVariantBrand = ButtonVariantHolder("Brand")
val ButtonVariantBrandOutlined = ButtonVariantHolder("BrandOutlined")

/** A button's container and content colours in each of its states. */
class ButtonColors(
    val containerColor: Color,
    val contentColor: Color,
    val pressedContainerColor: Color,
    val pressedContentColor: Color,
    val selectedContainerColor: Color,
    val selectedContentColor: Color,
    val disabledContainerColor: Color,
    val disabledContentColor: Color,
) {
    companion object {
        /** A link's colours, as the order's return link reads them. */
        val LINK: ButtonColors get() = buttonColors(ButtonVariantLink, false)
    }
}

/**
 * The colours of [variant]: filled and brand buttons on the primary (an [inverse] one, on a dark
 * background, on white), tonal on the light grey, the others without a container.
 */
fun buttonColors(variant: ButtonVariantHolder, inverse: Boolean): ButtonColors {
    val ink = if (inverse) BrandColors.whiteColor else PaletteColors.inkColor
    val strong = if (inverse) BrandColors.whiteColor else PaletteColors.primary
    val onStrong = if (inverse) PaletteColors.primary else BrandColors.whiteColor
    val disabled = PaletteColors.grayColor
    return when (variant) {
        ButtonVariantFilled, ButtonVariantBrand -> ButtonColors(
            strong, onStrong, strong.copy(alpha = 0.8f), onStrong, strong, onStrong, disabled, BrandColors.whiteColor,
        )
        ButtonVariantTonal -> ButtonColors(
            ColorTokens.secondaryBackground, ink, disabled.copy(alpha = 0.4f), ink, strong, onStrong,
            ColorTokens.secondaryBackground, disabled,
        )
        else -> ButtonColors(
            Color.Transparent, ink, ink.copy(alpha = 0.1f), ink, ink.copy(alpha = 0.1f), ink, Color.Transparent, disabled,
        )
    }
}
