package app.ui.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Shapes

object LayoutSpec {
    /**
     * Built once at initialization, so every reader shares this one instance.
     */
    val layoutSpec = Shapes(small = RoundedCornerShape(8), medium = RoundedCornerShape(16), large = RoundedCornerShape(100))
    val Default = layoutSpec
    val shapes = layoutSpec
}
