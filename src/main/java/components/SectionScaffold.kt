/*
 * Lays out a full-width tappable row that pads the caller's content by 16dp and can put a trailing
 * icon at its end.
 */
package components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.components.AppIcon

/** A tappable row: the caller's content, then [suffixIcon] at its end. Written from its callers. */
@Composable
fun SectionScaffold(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    suffixIcon: Int? = null,
    content: @Composable () -> Unit,
) {
    // Clickable comes before padding, so the whole row, 16dp margin included, reacts to taps.
    Row(
        modifier.fillMaxWidth().clickable(onClick = onClick).padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Weight 1f gives the content all the width the icon leaves, which keeps the icon at the
        // end even when the content is short.
        Box(Modifier.weight(1f)) { content() }
        // Without a suffixIcon, nothing is drawn here and the content fills the whole row.
        if (suffixIcon != null) AppIcon(suffixIcon)
    }
}
