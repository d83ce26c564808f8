package app.actions

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import app.ui.theme.BrandColors
import app.ui.theme.ColorTokens
import app.ui.theme.PaletteColors
import app.ui.theme.SemanticColors
import app.ui.theme.StatusColors
import app.ui.theme.TextStyles
import app.util4.MiscUtils

// The colour-styled text composables (TextComponentsKt) that the screens call with one of the text
// colour models of this package (XDark, Medium, White...), written from their callers.

/** The colour each text colour model stands for. */
internal fun textColor(model: MiscUtils): Color = when (model) {
    is XDark -> PaletteColors.blueColor
    is Dark, is Medium -> PaletteColors.inkColor
    is Black -> BrandColors.blackColor
    is White, is AccessoryDarkTheme -> BrandColors.whiteColor
    is PrimaryDark -> PaletteColors.primary
    is CTA -> ColorTokens.accent
    is Error, is ErrorDark -> SemanticColors.error
    is SuccessDark -> SemanticColors.success
    is Warning, is WarningDark -> StatusColors.warningColor
    else -> Color.Unspecified
}

/** Body text in capitals (tab titles, brands, section headers). */
@Composable
fun UppercaseBodyText(
    text: String,
    intent: Modifier = Modifier,
    maxLines: Int = Int.MAX_VALUE,
    contentColor: MiscUtils = XDark.INSTANCE,
) {
    Text(
        text = text.uppercase(),
        modifier = intent,
        color = textColor(contentColor),
        style = TextStyles.body,
        maxLines = maxLines,
        overflow = TextOverflow.Ellipsis,
    )
}

/** A subtitle in the given colour model. */
@Composable
fun SubtitleText(
    text: String,
    modifier: Modifier = Modifier,
    maxLines: Int = Int.MAX_VALUE,
    color: MiscUtils = XDark.INSTANCE,
) {
    Text(
        text = text,
        modifier = modifier,
        color = textColor(color),
        style = TextStyles.primaryTextStyles.headlineSmall,
        maxLines = maxLines,
        overflow = TextOverflow.Ellipsis,
    )
}

/** Body text in the given colour model, optionally bold. */
@Composable
fun ColoredText(
    text: String,
    modifier: Modifier = Modifier,
    bold: Boolean = false,
    textColor: MiscUtils = Dark.INSTANCE,
    maxLines: Int = Int.MAX_VALUE,
) {
    Text(
        text = text,
        modifier = modifier,
        color = textColor(textColor),
        style = TextStyles.primaryTextStyles.bodyMedium,
        fontWeight = if (bold) FontWeight.Bold else null,
        maxLines = maxLines,
        overflow = TextOverflow.Ellipsis,
    )
}

/** A label in the given colour model (the badges' text); [textStyle] is the style id the badge passes, the label style stays. */
@Composable
fun Label(text: String, color: MiscUtils, @Suppress("UNUSED_PARAMETER") textStyle: Int) {
    Text(text = text, color = textColor(color), style = TextStyles.primaryTextStyles.labelMedium)
}

/**
 * A link-styled text in its lowered form (the variant card's, ThemeLabelAction's): [text] in [color]'s colour model
 * (XDark by default, bit 2 of [defaults]) on [maxLines] lines, underlined when [underline].
 */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
fun LinkText(
    text: String, modifier: Modifier?, color: MiscUtils?, maxLines: Int, underline: Boolean,
    composer: androidx.compose.runtime.Composer, changed: Int, defaults: Int,
) {
    val draw: @Composable () -> Unit = {
        Text(
            text = text,
            modifier = modifier ?: Modifier,
            color = textColor(if (defaults and 4 != 0 || color == null) XDark.INSTANCE else color),
            style = TextStyles.primaryTextStyles.bodyMedium,
            textDecoration = if (underline) androidx.compose.ui.text.style.TextDecoration.Underline else null,
            maxLines = if (defaults and 8 != 0) Int.MAX_VALUE else maxLines,
            overflow = TextOverflow.Ellipsis,
        )
    }
    (draw as (androidx.compose.runtime.Composer, Int) -> Unit)(composer, 0)
}
