package app.filter

import androidx.compose.runtime.MutableState
import shop.model.SearchFilter
import shop.model.SearchFilterOption

class BrandFilterSelectHandler(
    private val options: List<SearchFilterOption>,
    private val selectedKeys: MutableState<Set<String>>,
    private val selectedFilters: MutableState<List<SearchFilter>>
) {
    operator fun invoke(key: String, isChecked: Boolean) {
        // Toggle the selected key: add if selected, remove if not
        selectedKeys.value = if (isChecked) {
            // Set arithmetic makes a repeat check, or unchecking an absent key, a no-op.
            selectedKeys.value + key
        } else {
            selectedKeys.value - key
        }

        // Flatten the children of every option into a single list
        val allChildren = options.flatMap { option ->
            option.children
        }

        // Filter children whose id is in selectedKeys
        selectedFilters.value = allChildren.filter { filter ->
            (filter.list?.id?.let { key -> selectedKeys.value.contains(key) } == true) ||
                    (filter.range?.id?.let { key -> selectedKeys.value.contains(key) } == true)
        }
    }
}
