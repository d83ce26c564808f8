package modifiers

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.unit.dp

/** A shadow under a control drawn over other content (missing altogether; the map's location button); none when [flat]. */
fun Modifier.elevated(flat: Boolean): Modifier = if (flat) this else shadow(4.dp, RoundedCornerShape(8.dp))
