package app.filter2

import androidx.compose.runtime.MutableState
import shop.model.FieldIdParameter
import shop.model.Filter
import shop.model.SearchFilterOption

/**
 * Handles chip toggling for the category filter section by:
 * 1. Updating the selected values list
 * 2. Marking the corresponding search filter option as selected/unselected
 */
class CategoryFilterChipHandler(
    val selectedValues: MutableState<List<Filter>>,
    val filterOptions: MutableState<List<SearchFilterOption>>
) : (String, Boolean, FieldIdParameter?) -> Unit {
    override fun invoke(chipId: String, isSelected: Boolean, type: FieldIdParameter?) {
        // Both branches copy the list, so a new instance is assigned to the state. A list mutated
        // in place would still equal itself, and the change would not be signalled. Deselecting
        // removes every entry that matches the predicate. Selecting appends without a duplicate
        // check.
        val updated = if (!isSelected) {
            selectedValues.value.toMutableList().apply {
                removeIf(FilterMatchPredicate(chipId, type, 1))
            }
        } else {
            selectedValues.value.toMutableList().apply {
                add(Filter(chipId, type))
            }
        }
        selectedValues.value = updated
        // Each top-level option is copied with its children re-marked, which gives filterOptions a
        // new list as well.
        val markedOptions = filterOptions.value.map { option ->
            option.copy(children = markSearchMatches(option.children, chipId, isSelected))
        }
        filterOptions.value = markedOptions
    }
}
