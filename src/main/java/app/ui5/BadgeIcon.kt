package app.ui5

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import app.ui.text.LabelText

/** A badge's count in [color] (bold while [selected]), read out as [contentDescription] when it has one. */
@Composable
fun UiHelpers.BadgeIcon(count: Int, modifier: Modifier, color: Color, selected: Boolean, contentDescription: String?) {
    val described = if (contentDescription != null) modifier.semantics { this.contentDescription = contentDescription } else modifier
    LabelText(count.toString(), described, color, bold = selected)
}
