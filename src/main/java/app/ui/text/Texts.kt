/*
 * Wraps Material text in the kit's styles. AppText holds the shared behaviour: ellipsis overflow,
 * an optional bold weight and an optional line limit. Each named variant only picks a typography
 * slot from the current MaterialTheme and passes its arguments on. ErrorText adds the scheme's
 * error colour. AnnotatedBodyText bypasses AppText to keep its own spans.
 */
package app.ui.text

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow

/** The kit's text: the theme's style, optionally bold, clipped to maxLines with an ellipsis. */
@Composable
fun AppText(
    text: String,
    modifier: Modifier = Modifier,
    style: TextStyle = MaterialTheme.typography.bodyMedium,
    color: Color = Color.Unspecified,
    bold: Boolean = false,
    textAlign: TextAlign? = null,
    maxLines: Int = Int.MAX_VALUE,
) {
    // When bold is false the weight is null, so the style's own weight stays. With the default of
    // Int.MAX_VALUE lines, the ellipsis only appears when a caller sets a lower maxLines.
    Text(
        text = text,
        modifier = modifier,
        color = color,
        style = style,
        fontWeight = if (bold) FontWeight.Bold else null,
        textAlign = textAlign,
        maxLines = maxLines,
        overflow = TextOverflow.Ellipsis,
    )
}

/**
 * textAlign is passed by name because bold comes before it in AppText, so titles are never bold.
 */
@Composable
fun TitleText(text: String, modifier: Modifier = Modifier, color: Color = Color.Unspecified, textAlign: TextAlign? = null) =
    AppText(text, modifier, MaterialTheme.typography.titleLarge, color, textAlign = textAlign)

/**
 * Like TitleText, with the titleMedium slot.
 */
@Composable
fun SubtitleText(text: String, modifier: Modifier = Modifier, color: Color = Color.Unspecified, textAlign: TextAlign? = null) =
    AppText(text, modifier, MaterialTheme.typography.titleMedium, color, textAlign = textAlign)

/**
 * Body passes bold by position, so it is the only one of these variants that offers both bold and
 * alignment.
 */
@Composable
fun BodyText(text: String, modifier: Modifier = Modifier, color: Color = Color.Unspecified, bold: Boolean = false, textAlign: TextAlign? = null) =
    AppText(text, modifier, MaterialTheme.typography.bodyMedium, color, bold, textAlign)

/**
 * Captions use bodySmall, the same slot as ErrorText but without its colour.
 */
@Composable
fun CaptionText(text: String, modifier: Modifier = Modifier, color: Color = Color.Unspecified, textAlign: TextAlign? = null) =
    AppText(text, modifier, MaterialTheme.typography.bodySmall, color, textAlign = textAlign)

/**
 * Labels take bold but no textAlign.
 */
@Composable
fun LabelText(text: String, modifier: Modifier = Modifier, color: Color = Color.Unspecified, bold: Boolean = false) =
    AppText(text, modifier, MaterialTheme.typography.labelLarge, color, bold)

/** A form or section error message, in the theme's error colour. */
@Composable
fun ErrorText(text: String, modifier: Modifier = Modifier) =
    AppText(text, modifier, MaterialTheme.typography.bodySmall, MaterialTheme.colorScheme.error)

/** One piece of a sentence of links: underlined pieces are the links. */
data class LinkAction(val text: String, val underlined: Boolean)


/** Body text with its own spans (bold amounts, coloured words). */
@Composable
fun AnnotatedBodyText(text: AnnotatedString, modifier: Modifier = Modifier, textAlign: TextAlign? = null) {
    // It sets neither maxLines nor overflow, so unlike AppText this text wraps without an
    // ellipsis.
    Text(text = text, modifier = modifier, style = MaterialTheme.typography.bodyMedium, textAlign = textAlign)
}
