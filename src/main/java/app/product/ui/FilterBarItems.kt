package app.product.ui

import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import filterui.ClearFilterButton
import shop.model.AppResult
import shop.model.SearchFilterOption

/**
 * The filter bar's items (written from its call): a chip per filter section of [filterState]
 * (ticked when a value of it is chosen; a tap hands its key and place to [onFilterSelect]), then
 * "clear filters" while filters are applied ([visible]).
 */
@Suppress("UNUSED_PARAMETER")
@Composable
fun FilterBarItems(
    visible: Boolean?,
    onFilterClear: () -> Unit,
    onFilterSelect: (String, Int) -> Unit,
    onSearchChange: (String) -> Unit,
    filterState: AppResult?,
    onSearch: ((String) -> Unit)?,
    onClear: ((String) -> Unit)?,
    onTitle: ((String) -> Unit)?,
) {
    val sections = (filterState?.data as List<*>?)?.filterIsInstance<SearchFilterOption>().orEmpty()
    sections.forEachIndexed { index, section ->
        FilterChip(
            selected = section.isChosen(),
            onClick = { onFilterSelect(section.id, index) },
            label = { Text(section.title) },
            modifier = Modifier.testTag("filter_bar_${section.id}"),
        )
    }
    if (visible == true) ClearFilterButton(true, null, onFilterClear)
}

/** Whether a value of the section is chosen (the search's facets mark their values, not the section). */
internal fun SearchFilterOption.isChosen(): Boolean = children.any { it.list?.isSelected == true || it.range?.isSelected == true }
