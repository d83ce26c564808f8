package app.filter

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import shop.model.FilterType
import shop.model.SearchFilter
import shop.model.SearchFilterList
import shop.model.SearchFilterOption

// The filter sheets' list items, moved out of the left-out app/filter/PickupFilterLambda.kt (an R8-merged file
// whose other lambdas build on models that exist nowhere and on navigation internals), their types the built
// filter model's: a section is a SearchFilterOption, its values SearchFilter holders, a value's node SearchFilterList.

/**
 * List item that shows the brand options when the section at the index is a brand section.
 */
fun brandOptionItem(
    sections: List<SearchFilterOption>,
    brands: List<SearchFilter>?,
    selectedBrands: MutableState<Set<String>>,
    allBrands: List<SearchFilterOption>,
    brandState: MutableState<List<SearchFilter>>,
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val section = sections[index]
    if (section.type == FilterType.BRAND) {
        val brandList = brands ?: emptyList()
        // Keyed on the state objects and brand list, so a new callback is built only when one of
        // them is replaced.
        val onToggle = remember(selectedBrands, allBrands, brandState) {
            val handler = BrandFilterSelectHandler(allBrands, selectedBrands, brandState)
            val toggle: (SearchFilterList, Boolean) -> Unit = { value, checked -> handler(value.id, checked) }
            toggle
        }
        // Reading the value here makes this item recompose whenever the selected brands change.
        BrandFilterList(brandList, onToggle, selectedBrands.value, section.type)
    }
}

/**
 * List item that shows the category options when the section at the index is a category section.
 * Options count as selected when they are either selected or in the draft.
 */
fun categoryOptionItem(
    sections: List<SearchFilterOption>,
    selectedValues: MutableState<Set<String>>,
    expandedSections: MutableState<List<SearchFilter>>,
    optionGroups: List<SearchFilter>,
    draftValues: MutableState<Set<String>>,
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val section = sections[index]
    if (section.type == FilterType.CATEGORY) {
        val options = section.children
        // The section is a key because the callback is bound to it, and each index can hold a
        // different section.
        val onToggle = remember(selectedValues, expandedSections, optionGroups, draftValues, section) {
            CategoryToggleLambda(section, selectedValues, optionGroups, expandedSections, draftValues, 1)
        }
        // The union marks an option as selected if it is in either set: {a} plus {b} gives {a, b}.
        CategoryFilterList(
            options,
            onToggle,
            LinkedHashSet(selectedValues.value + draftValues.value),
            section.type,
        )
    }
}

/**
 * A category ticked or cleared in the category sheet (kind 1 of an R8-merged lambda class that exists nowhere;
 * written from its call above): the chosen category ids ([draftValues]) take the category, or lose it with the
 * categories under it, and the chosen categories ([expandedSections]) are the tree's values ([optionGroups]) whose
 * ids are chosen. The section and the other sections' choices ([selectedValues]) stay as they are.
 */
class CategoryToggleLambda(
    private val section: SearchFilterOption,
    private val selectedValues: MutableState<Set<String>>,
    private val optionGroups: List<SearchFilter>,
    private val expandedSections: MutableState<List<SearchFilter>>,
    private val draftValues: MutableState<Set<String>>,
    private val kind: Int,
) : (SearchFilterList, Boolean) -> Unit {
    override fun invoke(value: SearchFilterList, checked: Boolean) {
        val below = flattenFilters(value.subCategories.orEmpty(), LinkedHashSet()).mapNotNull { it.list?.id }.toSet()
        draftValues.value = if (checked) draftValues.value + value.id else draftValues.value - value.id - below
        expandedSections.value = optionGroups.filter { it.list?.id in draftValues.value }
    }
}
