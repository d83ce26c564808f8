/*
 * Builds a plain lambda, not a composable call, that shows two horizontally scrolling chip rows in
 * a column. In the top row, a chip is selected when its id equals currentCategoryId. In the bottom
 * row, each option's own isSelected flag decides. A tap hands the option and its index in its own
 * list to that row's callback.
 */
package filters

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import shop.model.SearchFilterOption

/**
 * A category section's content: the categories as chips ([currentCategoryId]'s chosen), then the leaf categories.
 * Missing altogether; written from its callers.
 */
fun FilterBarContent(
    filters: List<SearchFilterOption>,
    currentCategoryId: String,
    onFilterSelected: (SearchFilterOption, Int) -> Unit,
    leafFilters: List<SearchFilterOption>,
    onLeafCategorySelected: (SearchFilterOption, Int) -> Unit,
): @Composable () -> Unit = {
    Column {
        LazyRow {
            // Only an id equal to currentCategoryId is marked, so with no match no chip in this
            // row is selected.
            itemsIndexed(filters) { index, filter ->
                FilterChip(filter.id == currentCategoryId, { onFilterSelected(filter, index) }, { Text(filter.title) })
            }
        }
        LazyRow {
            itemsIndexed(leafFilters) { index, filter ->
                FilterChip(filter.isSelected, { onLeafCategorySelected(filter, index) }, { Text(filter.title) })
            }
        }
    }
}
