package app.filter

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import app.ui.helpers.LayoutUtils
import app.ui.spacing.VerticalSpacer
import latam.valnodor.R
import shop.model.FilterType
import shop.model.SearchFilter
import shop.model.SearchFilterOption
import shop.model.SortOption3
import sort.SortItem

/**
 * The sort and filter list's items (SortFilterSheet's sortFilterItems): the sort picker, the settings, the pickup
 * store's chip, the brand and the category chips with their sheets.
 */
class FilterListContent(
  private val chips: List<SortItem>?,
  private val options: List<SearchFilterOption>?,
  private val banner: StoreFilterState?,
  private val onChipClick: (SortOption3) -> Unit,
  private val onOptionToggle: (List<SearchFilter>) -> Unit,
  private val onBrandSelect: (List<SearchFilter>) -> Unit,
  private val expanded: Boolean,
  private val onClearAll: () -> Unit,
  private val onApply: () -> Unit,
  private val onReset: () -> Unit,
  private val selectionState: MutableState<Boolean>,
  private val sortState: MutableState<Boolean>,
  private val onShowMore: () -> Unit,
  private val categoryState: MutableState<Boolean>
) {
  operator fun invoke(scope: LazyListScope) {
    // Items are added in a fixed order: chips, options, banner, brand, then category. An empty or
    // null list adds nothing.
    if (!chips.isNullOrEmpty()) {
      scope.item { ChipsRowContent(chips, onChipClick) }
    }

    if (!options.isNullOrEmpty()) {
      scope.item {
        FilterSectionsSettings(options, onOptionToggle, onBrandSelect, expanded, onClearAll, onApply, onReset, Modifier, banner)
      }
      // The banner and the brand and category sections sit inside the options check. A non-null
      // banner is not shown when options is empty.
      if (banner != null) {
        scope.item { StoreFilterChip(if (expanded) 1 else 0, onReset) }
      }

      // The brand section needs at least one BRAND option that has children. A brand with no
      // children does not count.
      if (options.any { option: SearchFilterOption -> option.type == FilterType.BRAND && option.children.isNotEmpty() }) {
        scope.item { BrandFilterContent(options, onOptionToggle, onBrandSelect, onShowMore, selectionState, sortState) }
      }

      if (options.any { option: SearchFilterOption -> option.type == FilterType.CATEGORY && option.children.isNotEmpty() }) {
        scope.item { CategoryFilterContent(options, onOptionToggle, onBrandSelect, categoryState) }
      }
    }
  }
}

/**
 * The sort picker's item (kind 0 of the left-out app/filter/FilterListContent2.kt, whose other kinds draw other
 * screens' rows): the picker between two gaps.
 */
@Composable
fun ChipsRowContent(items: List<SortItem>, onSelect: (SortOption3) -> Unit) {
  VerticalSpacer()
  LayoutUtils.FilterPickerButton(
    stringResource(R.string.order_filter_chip_label),
    items,
    onSelect,
    stringResource(R.string.filter_bottom_sheet_confirm),
    Modifier.testTag("plp_sort_button"),
    R.drawable.ic_chevron_down,
  )
  VerticalSpacer(large = true)
}

/**
 * The brand filter's item (kind 3 of app/account/ScreenContentLambda3.kt): its chip and sheet; the sheet's back
 * closes it and hands on to [onApply]; a dismiss closes it.
 */
@Composable
fun BrandFilterContent(
  brands: List<SearchFilterOption>,
  onSelect: (List<SearchFilter>) -> Unit,
  onDeselect: (List<SearchFilter>) -> Unit,
  onApply: () -> Unit,
  expandedState: MutableState<Boolean>,
  selectedState: MutableState<Boolean>,
) {
  FilterDialog(
    brands,
    stringResource(R.string.product_filter_brand_chip),
    expandedState.value,
    { expandedState.value = true },
    { expandedState.value = false; selectedState.value = false },
    onSelect,
    onDeselect,
    Modifier.testTag("plp_brand_filter_button"),
    R.drawable.ic_chevron_down,
    selectedState.value,
    { expandedState.value = false; selectedState.value = false; onApply() },
  )
  VerticalSpacer(large = true)
}

/** The category filter's item: its chip and sheet (as the brand's, over CategoryFilterSection). */
@Composable
fun CategoryFilterContent(
  options: List<SearchFilterOption>,
  onSelect: (List<SearchFilter>) -> Unit,
  onDeselect: (List<SearchFilter>) -> Unit,
  expandedState: MutableState<Boolean>,
) {
  CategoryFilterSection(
    options,
    stringResource(R.string.product_filter_category_chip),
    expandedState.value,
    { expandedState.value = true },
    { expandedState.value = false },
    onSelect,
    onDeselect,
    Modifier,
    R.drawable.ic_chevron_down,
  )
  VerticalSpacer(large = true)
}
