/*
 * Renders a product results screen as one lazy list, with products paired into rows and banners
 * slotted between rows. The composable derives the result-count text, the two-per-row grouping and
 * a row-to-banner map, each remembered against its inputs. It then passes them, with every
 * callback, to productListItems inside a LazyColumn. placeBanners decides which row each banner
 * follows.
 */
package app.product.ui

import androidx.compose.foundation.gestures.ScrollableDefaults
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.unit.dp
import app.model.Dimens
import latam.valnodor.R
import shop.model.AppResult
import shop.model.HomeStructure
import shop.model.Paginated
import shop.model.ProductSearch
import shop.model.Showcase
import shop.model.Banner2
import app.analytics2.AnalyticsEvent2
import app.scroll.BannerType

/**
 * Derived values rebuild only when items, the next-page flag or labels change; the caller owns the
 * scroll state and every callback.
 */
@Composable
fun ProductScreenContent(
    uiState: Paginated<*>?,
    labels: List<String>,
    textStyle: LazyListState,
    pricing: HomeStructure?,
    onFilterSelect: ((String) -> Unit)?,
    onSortSelect: ((String) -> Unit)?,
    query: String,
    badges: List<Showcase>?,
    isCompact: Boolean,
    onItemClick: (String) -> Unit,
    onAddToCart: (String) -> Unit,
    onRetry: (() -> Unit)?,
    onFavoriteToggle: (String) -> Unit,
    onShareClick: (String) -> Unit,
    banner: AppResult,
    onBackClick: (String) -> Unit,
    variants: Map<String, Any>,
    onSearchChange: (String) -> Unit,
    onSizeChange: (String) -> Unit,
    onClearSearch: () -> Unit,
    onColorSelect: (AnalyticsEvent2) -> Unit,
    onQuantityChange: (Showcase) -> Unit,
    onReviewClick: (ProductSearch) -> Unit,
    itemContent: (Banner2, BannerType, Int?) -> Unit,
    headerContent: (Banner2, BannerType, Int?) -> Unit,
    onScrollEnd: (String) -> Boolean,
    showDialog: Boolean,
    footerContent: (String, Int, String?) -> Unit,
    enabled: Boolean,
    onPageChange: (String) -> Unit,
    onDismiss: (String) -> Unit,
    onError: (String) -> Unit,
    readOnly: Boolean
) {
    // Starts at zero and survives recomposition; it is passed down as mutable state, so the list
    // content can change it without it being reset here.
    val measuredHeight = remember { mutableStateOf(0.dp) }
    val density = LocalDensity.current
    // The total both picks the plural form and fills the format argument; with no state, both are
    // 0.
    val resultCountText = pluralStringResource(
        R.plurals.product_result_quantity,
        uiState?.total ?: 0,
        uiState?.total ?: 0
    )

    // Products are shown two per row
    val rows = remember(uiState?.items) {
        uiState?.items?.chunked(2) ?: emptyList()
    }

    // Each label stands for one banner, so labels.size is the banner count; with no state or no
    // labels, no banners are placed.
    val bannerSlots = remember(uiState?.items, uiState?.hasNextPage, labels) {
        if (uiState != null && labels.isNotEmpty()) {
            placeBanners(uiState.items, uiState.hasNextPage, labels.size)
        } else {
            emptyMap()
        }
    }

    Column {
        Row(modifier = Modifier.fillMaxWidth()) {
            val spacing = Dimens.listSpacing
            val verticalArrangement = Arrangement.spacedBy(spacing)
            val contentPadding = PaddingValues(spacing)
            val flingBehavior = ScrollableDefaults.flingBehavior()

            // Scroll position comes from the textStyle parameter, a LazyListState, so it is kept
            // by the caller.
            LazyColumn(
                state = textStyle,
                contentPadding = contentPadding,
                verticalArrangement = verticalArrangement,
                flingBehavior = flingBehavior
            ) {
                // Arguments are positional, so their order must match productListItems' parameter
                // list exactly.
                productListItems(
                    pricing,
                    query,
                    badges,
                    uiState,
                    rows,
                    readOnly,
                    resultCountText,
                    onFilterSelect,
                    onSortSelect,
                    isCompact,
                    onItemClick,
                    onAddToCart,
                    onRetry,
                    onFavoriteToggle,
                    onShareClick,
                    banner,
                    onBackClick,
                    variants,
                    onSearchChange,
                    onSizeChange,
                    onClearSearch,
                    onColorSelect,
                    onQuantityChange,
                    onReviewClick,
                    itemContent,
                    headerContent,
                    onScrollEnd,
                    bannerSlots,
                    density,
                    showDialog,
                    footerContent,
                    enabled,
                    measuredHeight,
                    labels,
                    onPageChange,
                    onDismiss,
                    onError
                )
            }
        }
    }
}

/**
 * Maps a row index to the indices of the banners shown after that row.
 * Banners follow the end of each run of highlighted items, or every sixth item
 * when none is highlighted. Without a next page, the remaining banners go after the last row.
 */
private fun placeBanners(
    items: List<*>,
    hasNextPage: Boolean,
    bannerCount: Int
): Map<Int, List<Int>> {
    // With no banners or no items, nothing is placed, even when there is no next page.
    if (bannerCount == 0 || items.isEmpty()) {
        return emptyMap()
    }
    // Insertion order is kept, so rows appear in ascending order.
    val slots = LinkedHashMap<Int, MutableList<Int>>()
    // Non-Showcase items count as not highlighted. Example: ten items highlighted at 2, 3 and 7
    // give anchors 3 and 7, the last index of each run.
    val anchors = if (items.any { (it as? Showcase)?.isHighlighted == true }) {
        items.indices.filter { index ->
            (items[index] as? Showcase)?.isHighlighted == true &&
                (index == items.lastIndex || (items[index + 1] as? Showcase)?.isHighlighted != true)
        }
    } else {
        // Example: 13 items give anchors 5 and 11.
        items.indices.filter { (it + 1) % 6 == 0 }
    }
    var bannerIndex = 0
    // The row is anchor / 2 because each row holds two items, so anchors 5 and 11 map to rows 2
    // and 5; anchors past bannerCount get no banner.
    for (row in anchors.map { it / 2 }) {
        if (bannerIndex < bannerCount) {
            slots.getOrPut(row) { ArrayList() }.add(bannerIndex)
            bannerIndex++
        }
    }
    // While more pages may load, leftover banners wait; otherwise, with 13 items and 3 banners,
    // banner 2 lands on row 12 / 2 = 6.
    if (!hasNextPage) {
        val lastRow = items.lastIndex / 2
        while (bannerIndex < bannerCount) {
            // If the last row already has an anchored banner, the extra ones are appended after
            // it.
            slots.getOrPut(lastRow) { ArrayList() }.add(bannerIndex)
            bannerIndex++
        }
    }
    return slots
}
