/*
 * Lays out a brand list grouped by first character, with a row of index chips below it; tapping a
 * chip scrolls the list to that group. Names starting with a digit go under "#", all others under
 * their uppercased first character. The header position of each group is worked out from the count
 * of leading banner items plus the sizes of earlier groups, and a remembered click handler uses
 * those positions to scroll the shared list state.
 */
package app.brand

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import app.filter2.ChipRow
import app.model.Dimens
import app.util.UiHelpers
import app.util6.brandListItems
import shop.model.Brand

@Composable
fun BrandList(
    brandList: List<Brand>,
    banners: List<Any>?,
    onBrandClick: (Brand) -> Unit,
    onBannerRedirect: (Any) -> Unit,
    onBannerImpression: (Any, Any) -> Unit,
    intent: Modifier
) {
    // groupBy keeps keys in the order they first appear in brandList, so groups are not sorted
    // unless brandList already is.
    val grouped = brandList.groupBy { if (it.name[0].isDigit()) "#" else it.name[0].uppercase() }
    val eligibleBanners = UiHelpers.filterEligibleItems(banners.orEmpty())
    // Gives 0, 1 or 2: one for non-null banners and one more if any are eligible.
    val adCount = listOf(banners != null, eligibleBanners.isNotEmpty()).count { it }

    // Index of each letter's header in the list, after the leading items
    val itemIndexMap = run {
        // Each group takes its items plus one header slot; with adCount 2 and groups A (3 items)
        // and B (1 item), A maps to 2 and B to 6.
        var index = adCount
        grouped.mapValues { (_, items) ->
            index.also { index += items.size + 1 }
        }
    }

    val brandListState = rememberLazyListState()
    val scope = rememberCoroutineScope()

    Column(modifier = intent) {
        LazyColumn(
            modifier = Modifier.weight(1f),
            state = brandListState
        ) {
            brandListItems(
                sponsoredBanner = banners,
                eligibleSponsoredBanners = eligibleBanners,
                brandsGroupedByLetter = grouped,
                onSponsoredBannerClick = onBannerRedirect,
                onBannerViewed = onBannerImpression,
                onItemClick = onBrandClick
            )
        }

        // Chip order follows the same key order as the list groups.
        val headers = grouped.keys.toList()
        // Map keys compare by contents, so the handler is rebuilt only when the positions, scope
        // or list state change.
        val onClick = remember(scope, itemIndexMap, brandListState) {
            BrandIndexClickHandler(scope, itemIndexMap, brandListState)
        }
        ChipRow(
            items = headers,
            onItemClick = onClick,
            intent = Modifier.padding(horizontal = Dimens.ScreenPaddingHorizontal, vertical = Dimens.SpaceBetweenSections)
        )
    }
}
