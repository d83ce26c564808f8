/*
 * Wraps material3's Card so callers pass one plain background colour, which becomes the card's
 * container colour.
 */
package surfaces

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

/** A card without elevation on a flat background colour. */
@Composable
fun FlatCard(modifier: Modifier, shape: Shape, backgroundColor: Color, content: @Composable ColumnScope.() -> Unit) {
    // Only the container colour is given; the other card colours keep CardDefaults' defaults.
    Card(modifier, shape, CardDefaults.cardColors(containerColor = backgroundColor), content = content)
}
