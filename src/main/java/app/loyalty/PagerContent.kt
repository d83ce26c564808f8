package app.loyalty

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerDefaults
import androidx.compose.foundation.pager.PagerSnapDistance
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.model.Dimens
import app.ui.spacing.VerticalSpacer
import ck.ItemsPerPageSize
import ua.PagerIndicator

// The pager of item pages (the home's categories, the loyalty carousels), moved here unchanged from
// LoyaltyKt.kt (left out of the build: Facebook, font and notification internals).

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun PagerContent(
    itemCount: Int,
    modifier: Modifier = Modifier,
    itemsPerPage: Int = 1,
    spacing: Dp = Dimens.small,
    showIndicator: Boolean = true,
    lightIndicator: Boolean = false,
    content: @Composable (Int) -> Unit
) {
    // Pads the item count up to a whole number of pages
    val remainder = itemCount % itemsPerPage
    val paddedItemCount = (if (remainder == 0) 0 else itemsPerPage - remainder) + itemCount
    val pagerState = rememberPagerState { paddedItemCount }
    val itemHeight = remember { mutableStateOf(0.dp) }
    val density = LocalDensity.current
    val pageCount = paddedItemCount / itemsPerPage
    // The pager counts single items, so the item index is divided to get the page, e.g. item 4 at
    // 2 per page is page 2.
    val currentPage = pagerState.currentPage / itemsPerPage
    val flingBehavior = PagerDefaults.flingBehavior(
        state = pagerState,
        pagerSnapDistance = PagerSnapDistance.atMost(itemsPerPage)
    )
    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.onGloballyPositioned { coordinates ->
                itemHeight.value = with(density) { coordinates.size.height.toDp() }
            },
            pageSize = ItemsPerPageSize(itemsPerPage),
            pageSpacing = spacing,
            verticalAlignment = Alignment.Top,
            flingBehavior = flingBehavior
        ) { page ->
            Box(modifier = Modifier.heightIn(min = itemHeight.value)) {
                // Slots beyond itemCount are padding and stay empty.
                if (page < itemCount) {
                    content(page)
                }
            }
        }
        if (showIndicator) {
            VerticalSpacer()
            PagerIndicator(currentPage, pageCount, lightIndicator, null)
        }
    }
}
