/*
 * Shows the listing's no-results message and, when any filter value in filterState is chosen, a
 * button that calls onFilterClear; every other parameter is ignored.
 */
package app.product.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import app.button.AppButton
import components.EmptyStateMessage
import latam.valnodor.R
import shop.model.AppResult
import shop.model.SearchFilterOption

/**
 * The listing with no products (written from its call, the state switch's empty slot): the
 * no-results message, and "clear filters" when a filter of [filterState] is chosen.
 */
@Suppress("UNUSED_PARAMETER")
@Composable
fun BrandsHeader(
    showHeader: Boolean,
    onAddToWishlistClick: (String) -> Unit,
    setPendingWishlistProduct: (String) -> Unit,
    onHeaderClick: (() -> Unit)?,
    onRemoveFromWishlistClick: (String) -> Unit,
    onFilterClear: () -> Unit,
    onProductClick: (String, Int, String?) -> Unit,
    filterState: AppResult,
    onSearchChange: ((String) -> Unit)?,
    isLoggedIn: Boolean?,
    isInWishlist: (String) -> Boolean,
) {
    // The test tag covers the whole empty state, message and button together.
    Column(Modifier.testTag("listing_empty")) {
        EmptyStateMessage(
            stringResource(R.string.listing_screen_empty_title),
            stringResource(R.string.listing_screen_empty_message),
            R.drawable.img_search,
        )
        // filterState.data must be a List or null. Null means no filters and no button, entries
        // that are not SearchFilterOption are skipped, and a section counts when any child's list
        // or range value is selected.
        val filtered = (filterState.data as List<*>?)?.filterIsInstance<SearchFilterOption>().orEmpty().any { it.isChosen() }
        if (filtered) AppButton(stringResource(R.string.filter_bottom_sheet_remove), onFilterClear)
    }
}
