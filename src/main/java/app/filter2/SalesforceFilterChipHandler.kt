package app.filter2

import androidx.compose.runtime.MutableState
import shop.model.FieldIdParameter
import shop.model.Filter
import shop.model.SearchFilterOption

/**
 * Handles chip toggling for the Salesforce filter section.
 */
class SalesforceFilterChipHandler(
    val selectedValues: MutableState<List<Filter>>,
    val filterOptions: MutableState<List<SearchFilterOption>>
) : (String, Boolean, FieldIdParameter?) -> Unit {
    override fun invoke(chipId: String, isSelected: Boolean, type: FieldIdParameter?) {
        // This works like the category handler, but it uses predicate mode 2. Selecting appends
        // without a duplicate check.
        val updated = if (!isSelected) {
            selectedValues.value.toMutableList().apply {
                removeIf(FilterMatchPredicate(chipId, type, 2))
            }
        } else {
            selectedValues.value.toMutableList().apply {
                add(Filter(chipId, type))
            }
        }
        selectedValues.value = updated
        // Each option is copied, so the state receives a new list instance.
        val markedOptions = filterOptions.value.map { option ->
            option.copy(children = markSearchMatches(option.children, chipId, isSelected))
        }
        filterOptions.value = markedOptions
    }
}
