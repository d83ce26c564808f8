package products

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import app.ui.theme.BrandColors
import media.ImageSize

/** A product's picture at [size]; the kit loads no remote images, so its frame stands for it. */
@Composable
fun ProductImage(url: String?, contentDescription: String?, size: ImageSize, modifier: Modifier = Modifier) {
    Box(
        modifier.size(size.width, size.height).background(BrandColors.LightGray)
            .semantics { if (contentDescription != null) this.contentDescription = contentDescription },
    )
}
