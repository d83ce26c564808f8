package media

import androidx.compose.ui.unit.Dp

/** The size an image is drawn at. */
data class ImageSize(val width: Dp, val height: Dp)
