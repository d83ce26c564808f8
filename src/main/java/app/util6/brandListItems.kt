package app.util6

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.model.Dimens
import app.ui.text.BodyText
import app.ui.text.LabelText
import app.ui.theme.BrandColors
import ads.AdBanner
import shop.model.Brand

/**
 * The brand list's items (written from its call): one item for the [sponsoredBanner]s when given
 * (each reported once as seen, a tap hands it on), one for the eligible ones' images when any, then
 * per letter its header and its brands (a tap hands the brand to [onItemClick]).
 */
fun LazyListScope.brandListItems(
    sponsoredBanner: List<Any>?,
    eligibleSponsoredBanners: List<AdBanner>,
    brandsGroupedByLetter: Map<String, List<Brand>>,
    onSponsoredBannerClick: (Any) -> Unit,
    onBannerViewed: (Any, Any) -> Unit,
    onItemClick: (Brand) -> Unit,
) {
    if (sponsoredBanner != null) {
        item {
            Row {
                sponsoredBanner.forEachIndexed { index, banner ->
                    LaunchedEffect(banner) { onBannerViewed(banner, index) }
                    Box(Modifier.size(120.dp).background(BrandColors.offWhiteColor).clickable { onSponsoredBannerClick(banner) })
                }
            }
        }
    }
    if (eligibleSponsoredBanners.isNotEmpty()) {
        item {
            Row(Modifier.horizontalScroll(rememberScrollState()), horizontalArrangement = Arrangement.spacedBy(Dimens.gap)) {
                // The banners are images: the alternative text is their description.
                eligibleSponsoredBanners.forEach { banner ->
                    Box(Modifier.size(72.dp).background(BrandColors.offWhiteColor).semantics { contentDescription = banner.alt.orEmpty() }
                        .clickable { onSponsoredBannerClick(banner) })
                }
            }
        }
    }
    brandsGroupedByLetter.forEach { (letter, brands) ->
        item { LabelText(letter, Modifier.padding(Dimens.small).testTag("brand_letter_$letter"), bold = true) }
        items(brands) { brand -> BodyText(brand.name, Modifier.clickable { onItemClick(brand) }.padding(Dimens.small)) }
    }
}
