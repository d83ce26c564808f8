package app.home

import ads.AdBanner
import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import app.ui.text.BodyText

/**
 * An ads slot's sponsored banners: each one shown is reported to [onImpression] and [onView]; a tap
 * goes to [onClick].
 */
@Composable
fun bannerPager(
    banners: List<AdBanner>,
    onClick: (AdBanner) -> Unit,
    onImpression: (AdBanner) -> Unit,
    onView: (AdBanner) -> Unit,
    @Suppress("UNUSED_PARAMETER") showPrice: Boolean,
) {
    banners.forEach { banner ->
        LaunchedEffect(banner) {
            onImpression(banner)
            onView(banner)
        }
        BodyText(banner.alt ?: banner.imageUrl, Modifier.clickable { onClick(banner) })
    }
}
