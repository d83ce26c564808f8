package app.filter

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import app.catalog.CategoryFilterContent
import app.model.FilterType
import shop.model.SearchFilterOption
import app.shared.BrandFilterContent
import app.widgets.BannerItemContent

class FilterListContent(
  private val chips: ArrayList<SearchFilterOption>?,
  private val options: List<SearchFilterOption>?,
  private val banner: PickupStoreFilterUi?,
  private val onChipClick: (SearchFilterOption) -> Unit,
  private val onOptionToggle: (SearchFilterOption) -> Unit,
  private val onBrandSelect: (SearchFilterOption) -> Unit,
  private val expanded: Boolean,
  private val onClearAll: () -> Unit,
  private val onApply: () -> Unit,
  private val onReset: () -> Unit,
  private val selectionState: MutableState<*>,
  private val sortState: MutableState<*>,
  private val onShowMore: () -> Unit,
  private val categoryState: MutableState<*>
) {
  operator fun invoke(scope: LazyListScope) {
    // Items are added in a fixed order: chips, options, banner, brand, then category. An empty or
    // null list adds nothing.
    if (!chips.isNullOrEmpty()) {
      scope.item { ChipsRowContent(0, chips, onChipClick)(this) }
    }

    if (!options.isNullOrEmpty()) {
      scope.item {
        FilterOptionsContent(
          options, onOptionToggle, onBrandSelect, expanded, onClearAll, onApply, onReset, banner, selectionState, sortState
        )(this)
      }
      // The banner and the brand and category sections sit inside the options check. A non-null
      // banner is not shown when options is empty.
      if (banner != null) {
        scope.item { BannerItemContent(banner, 10)(this) }
      }

      // The brand section needs at least one BRAND option that has children. A brand with no
      // children does not count.
      if (options.any { option: SearchFilterOption -> option.type == FilterType.BRAND && option.children.isNotEmpty() }) {
        scope.item { BrandFilterContent(options, onOptionToggle, onBrandSelect, onShowMore, selectionState, sortState)(this) }
      }

      if (options.any { option: SearchFilterOption -> option.type == FilterType.CATEGORY && option.children.isNotEmpty() }) {
        scope.item { CategoryFilterContent(options, onOptionToggle, onBrandSelect, categoryState, 4)(this) }
      }
    }
  }
}
