package app.ui.checkbox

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

private const val LINK_TAG = "link"

/**
 * A checkbox followed by a sentence made of [texts]; a tap on an underlined piece runs
 * [onLinkClick] and leaves the box as it is.
 */
@Composable
fun LinkedTextCheckbox(
    checked: Boolean,
    texts: List<LinkAction>,
    onCheckboxClick: (Boolean) -> Unit,
    onLinkClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(modifier, verticalAlignment = Alignment.CenterVertically) {
        Checkbox(checked = checked, onCheckedChange = onCheckboxClick)
        val sentence = buildAnnotatedString {
            texts.forEachIndexed { index, piece ->
                if (index > 0) append(" ")
                if (piece.underlined) {
                    pushStringAnnotation(LINK_TAG, piece.text)
                    withStyle(SpanStyle(textDecoration = TextDecoration.Underline)) { append(piece.text) }
                    pop()
                } else {
                    append(piece.text)
                }
            }
        }
        @Suppress("DEPRECATION")
        ClickableText(sentence, style = MaterialTheme.typography.bodyMedium) { offset ->
            if (sentence.getStringAnnotations(LINK_TAG, offset, offset).isNotEmpty()) onLinkClick()
        }
    }
}

/** A checkbox with a plain label. */
@Composable
fun CheckboxRow(
    checked: Boolean,
    text: String,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    LinkedTextCheckbox(checked, listOf(LinkAction(text, false)), onCheckedChange, { }, modifier)
}
