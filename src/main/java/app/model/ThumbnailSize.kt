package app.model

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The nominal sizes of product thumbnails. */
enum class ThumbnailSize(val size: Dp) {
    Medium(64.dp),
}
