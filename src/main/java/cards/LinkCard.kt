/*
 * Draws a full-width outlined card whose whole surface is clickable, with the caller's content
 * laid out as a padded, vertically centred row.
 */
package cards

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.OutlinedCard
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** A card that opens a link: its whole surface runs [onClick]. */
@Composable
fun LinkCard(onClick: () -> Unit, modifier: Modifier = Modifier, content: @Composable RowScope.() -> Unit) {
    // fillMaxWidth and clickable are chained after the caller's modifier, so the caller's own size
    // and padding are applied outside them.
    OutlinedCard(modifier.fillMaxWidth().clickable(onClick = onClick)) {
        Row(Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically, content = content)
    }
}
