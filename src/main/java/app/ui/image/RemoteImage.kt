package app.ui.image

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.model.IconSize
import app.ui.theme.BrandColors

/** A picture from a URL at an icon size, in its lowered form (missing; written from its call in VariantSelectorComposables): no image loader is in the build, so it is a frame. */
object RemoteImage {
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun ImageLoader(
        url: String?, modifier: Modifier?, size: IconSize, contentDescription: String?, placeholder: Any?, crop: Boolean,
        composer: Composer, changed: Int, defaults: Int,
    ) {
        val draw: @Composable () -> Unit = {
            Box((modifier ?: Modifier).size(size.getSize_D9Ej5fM().dp).background(BrandColors.offWhiteColor))
        }
        (draw as (Composer, Int) -> Unit)(composer, 0)
    }
}
