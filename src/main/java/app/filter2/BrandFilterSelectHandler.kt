/*
 * Invoked as a callback with an id, a selection flag and a filter type; it replaces the values of
 * two shared MutableState holders, so observers see new lists.
 */
package app.filter2

import androidx.compose.runtime.MutableState
import shop.model.FieldIdParameter
import shop.model.Filter
import shop.model.SearchFilterOption

class BrandFilterSelectHandler(

    val selectedFilters: MutableState<List<Filter>>,
    val chipItems: MutableState<List<SearchFilterOption>>,
) : (String, Boolean, FieldIdParameter?) -> Unit {

    override fun invoke(id: String, selected: Boolean, filterType: FieldIdParameter?) {
        // Add or remove the filter, then update the selection marks of every chip option.
        selectedFilters.value = if (selected) {
            selectedFilters.value.toMutableList().apply { add(Filter(id, filterType)) }
        } else {
            selectedFilters.value.toMutableList().apply {
                // Drops every entry with this id and type, duplicates included; no match leaves
                // the list as is.
                removeIf { it.id == id && it.type == filterType }
            }
        }
        chipItems.value = chipItems.value.map { chip ->
            chip.copy(children = markSearchMatches(chip.children, id, selected))
        }
    }
}
