package placeholder

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.components.AppIcon
import app.ui.placeholder.PlaceholderLine
import app.ui.text.BodyText

/** The kit's loading line (app/ui/placeholder) under the name the filter sheet imports. */
@Composable
fun ShimmerBlock(modifier: Modifier = Modifier) = PlaceholderLine(modifier)

/** A loading row: its [title] if known, its [content] (a placeholder) and the [trailingIconRes]. */
@Composable
fun PlaceholderRow(title: String?, trailingIconRes: Int?, modifier: Modifier = Modifier, content: @Composable () -> Unit) {
    Row(modifier.fillMaxWidth().padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
        if (title != null) BodyText(title)
        Row(Modifier.weight(1f)) { content() }
        if (trailingIconRes != null) AppIcon(trailingIconRes)
    }
}
