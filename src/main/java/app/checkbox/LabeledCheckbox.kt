/*
 * Draws a checkbox beside its label, and builds a sentence from pieces in which each underlined
 * piece carries a string annotation under LINK_TAG. On a tap, the handler looks for such an
 * annotation at the tapped offset and calls onLinkClick only when it finds one.
 */
package app.checkbox

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import app.ui.text.LinkAction

/**
 * Both the annotation and the tap lookup use this tag, so the two must match for a tap to count.
 */
private const val LINK_TAG = "link"

/** A checkbox followed by its [content] (the label), in one row. */
@Composable
fun LabeledCheckbox(
    isChecked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    Row(modifier, verticalAlignment = Alignment.CenterVertically) {
        Checkbox(checked = isChecked, onCheckedChange = onCheckedChange)
        content()
    }
}

/**
 * A sentence made of the [text] pieces (a [LinkAction] or any text); a tap on an underlined piece runs
 * [onLinkClick].
 */
@Composable
fun TermsCheckboxText(text: List<Any>, onLinkClick: () -> Unit) {
    val sentence = buildAnnotatedString {
        text.forEachIndexed { index, item ->
            if (index > 0) append(" ")
            // A piece that isn't a LinkAction becomes plain, non-underlined text through toString.
            val piece = item as? LinkAction ?: LinkAction(item.toString(), false)
            if (piece.underlined) {
                pushStringAnnotation(LINK_TAG, piece.text)
                withStyle(SpanStyle(textDecoration = TextDecoration.Underline)) { append(piece.text) }
                // The pop ends the annotation; without it, every later piece would also count as a
                // tappable link.
                pop()
            } else {
                append(piece.text)
            }
        }
    }
    // ClickableText is deprecated in Compose, hence the suppression.
    @Suppress("DEPRECATION")
    ClickableText(sentence, style = MaterialTheme.typography.bodyMedium) { offset ->
        if (sentence.getStringAnnotations(LINK_TAG, offset, offset).isNotEmpty()) onLinkClick()
    }
}
