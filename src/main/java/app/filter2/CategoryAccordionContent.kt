/*
 * Renders the body of one filter option's accordion. It takes the ids of the CATEGORY-type filters
 * from the shared selectedValues and passes them to FilterSectionContent along with the option's
 * children. Chip toggles go through a remembered SalesforceFilterChipHandler, which writes back to
 * the same selectedValues and filterOptions states.
 */
package app.filter2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import r1.v_2
import shop.model.FieldIdParameter
import shop.model.Filter
import shop.model.ItemCollection
import shop.model.SearchFilterOption

/**
 * Accordion content for a filter option.
 * Lists the option's children with the currently selected category values and
 * delegates display to [FilterSectionContent].
 */
class CategoryAccordionContent(
    val option: SearchFilterOption,
    val itemCollection: ItemCollection,
    val onClick: () -> Unit,
    val valueRange: ValueRange,
    val selectedValues: MutableState<List<Filter>>,
    val filterOptions: MutableState<List<SearchFilterOption>>
) : (v_2, Composer, Int) -> Unit {
    @Composable
    override fun invoke(scope: v_2, composer: Composer, changed: Int) {
        val children = option.children
        // Filters of any other type in the shared list are ignored here, so they never show as
        // selected in this section.
        val selectedIds = selectedValues.value.filter { attr ->
            attr.type == FieldIdParameter.CATEGORY
        }.map { attr -> attr.id }
        val chipType = fromRaw(option.id)
        // The handler is built once for this call site and then reused on every recomposition.
        val handler = remember { SalesforceFilterChipHandler(selectedValues, filterOptions) }
        FilterSectionContent(
            children,
            selectedIds,
            itemCollection,
            handler,
            chipType,
            onClick,
            valueRange,
            null
        )
    }
}
