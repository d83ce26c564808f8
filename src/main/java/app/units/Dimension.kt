package app.units

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** [value] density-independent pixels. Missing altogether; written from its caller. */
fun Dimension(value: Int): Dp = value.dp
