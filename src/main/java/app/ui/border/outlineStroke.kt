package app.ui.border

import androidx.compose.foundation.BorderStroke
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** A card's thin outline in [color] (the loyalty header's keep-level card; missing, written from that caller). */
fun outlineStroke(color: Color): BorderStroke = BorderStroke(1.dp, color)
