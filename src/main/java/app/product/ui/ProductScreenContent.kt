package app.product.ui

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
import shop.model.ListingBanner
import shop.model.Paginated
import shop.model.ProductItem

@Composable
fun ProductScreenContent(
    uiState: Paginated?,
    labels: List<String>,
    textStyle: LazyListState,
    pricing: ListingBanner,
    onFilterSelect: (Any?) -> Unit,
    onSortSelect: (Any?) -> Unit,
    query: String,
    badges: List<Any?>,
    isCompact: Boolean,
    onItemClick: (Any?) -> Unit,
    onAddToCart: (Any?) -> Unit,
    onRetry: () -> Unit,
    onFavoriteToggle: (Any?) -> Unit,
    onShareClick: (Any?) -> Unit,
    banner: AppResult,
    onBackClick: (Any?) -> Unit,
    variants: Map<Int, List<Int>>,
    onSearchChange: (Any?) -> Unit,
    onSizeChange: (Any?) -> Unit,
    onClearSearch: () -> Unit,
    onColorSelect: (Any?) -> Unit,
    onQuantityChange: (Any?) -> Unit,
    onReviewClick: (Any?) -> Unit,
    itemContent: (Any?, Any?, Any?) -> Unit,
    headerContent: (Any?, Any?, Any?) -> Unit,
    onScrollEnd: (Any?) -> Unit,
    showDialog: Boolean,
    footerContent: (Any?, Any?, Any?) -> Unit,
    enabled: Boolean,
    onPageChange: (Any?) -> Unit,
    onDismiss: (Any?) -> Unit,
    onError: (Any?) -> Unit,
    readOnly: Boolean
) {
    // Remembered so the value survives recomposition; it starts at zero height.
    val measuredHeight = remember { mutableStateOf(0.dp) }
    val density = LocalDensity.current
    // The total is passed twice: once to pick the plural form and once as the format argument. A
    // missing state counts as zero.
    val resultCountText = pluralStringResource(
        R.plurals.product_result_quantity,
        uiState?.total ?: 0,
        uiState?.total ?: 0
    )

    // Products are shown two per row
    val rows = remember(uiState?.items) {
        // When the count is odd, the last row holds one item. Row numbers here match index / 2 in
        // placeBanners.
        uiState?.items?.chunked(2) ?: emptyList()
    }

    // Recomputed only when items, paging or labels change. There is one banner per label, so no
    // labels means no banners.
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
            val flingBehavior = com.bumptech.glide.d_2.j()

            LazyColumn(
                state = textStyle,
                contentPadding = contentPadding,
                verticalArrangement = verticalArrangement,
                flingBehavior = flingBehavior
            ) {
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
    items: List<ProductItem>,
    hasNextPage: Boolean,
    bannerCount: Int
): Map<Int, List<Int>> {
    // Returns early when there are no banners or no items, which also keeps lastIndex below from
    // being -1.
    if (bannerCount == 0 || items.isEmpty()) {
        return emptyMap()
    }
    val slots = LinkedHashMap<Int, MutableList<Int>>()
    // Each anchor is the last item of a highlighted run. For example, flags F,T,T,F,T give anchors
    // 2 and 4, which are rows 1 and 2.
    val anchors = if (items.any { it.isHighlighted == true }) {
        items.indices.filter { index ->
            items[index].isHighlighted == true &&
                (index == items.lastIndex || items[index + 1].isHighlighted != true)
        }
    } else {
        // With 12 items, the anchors are 5 and 11, which are rows 2 and 5.
        items.indices.filter { (it + 1) % 6 == 0 }
    }
    var bannerIndex = 0
    // Anchors are ascending, so banner indices go out in order. Anchors left over after
    // bannerCount get no banner.
    for (row in anchors.map { it / 2 }) {
        if (bannerIndex < bannerCount) {
            slots.getOrPut(row) { ArrayList() }.add(bannerIndex)
            bannerIndex++
        }
    }
    // While another page may load, leftover banners wait rather than collecting at the current
    // end.
    if (!hasNextPage) {
        val lastRow = items.lastIndex / 2
        while (bannerIndex < bannerCount) {
            slots.getOrPut(lastRow) { ArrayList() }.add(bannerIndex)
            bannerIndex++
        }
    }
    return slots
}
