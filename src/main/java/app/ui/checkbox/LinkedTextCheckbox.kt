package app.ui.checkbox

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.checkbox.LabeledCheckbox
import app.checkbox.TermsCheckboxText
import app.ui.text.LinkAction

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
    LabeledCheckbox(checked, onCheckboxClick, modifier) { TermsCheckboxText(texts, onLinkClick) }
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
