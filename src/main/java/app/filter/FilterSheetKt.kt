/*
 * Builds the sort and filter UI for search results in Jetpack Compose: chips that open bottom
 * sheets for brand and category filters, the combined sort and filter list, the pickup store
 * toggle and its onboarding sheet, and a loading skeleton. Each sheet composable seeds its local
 * selection state from the incoming filters inside remember blocks keyed on filters, so a new
 * filters value resets that local state. The tree helpers walk SearchFilter nodes recursively
 * through list.subCategories. flattenFilters flattens the tree, countSelected counts selections,
 * and the hasSelected functions check whether a subtree holds a selection, either by ids in a set
 * or by the isSelected flags on the model.
 */
@file:JvmName("FilterSheetKt")

package app.filter

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import common.Separator
import components.FilterSelectorChip
import controls.CheckboxRow
import latam.valnodor.R
import shop.model.FilterType
import shop.model.SearchFilter
import shop.model.SearchFilterList
import shop.model.SearchFilterOption
import shop.model.SortOption2
import shop.model.SortOption3
import search.OnboardingViewModel
import org.koin.androidx.compose.koinViewModel
import placeholder.PlaceholderRow
import placeholder.ShimmerBlock
import sheets.AppBottomSheet
import sort.SortItem
import theme.Radius
import theme.Spacing
import utils.itemPadding
import utils.orNullIfEmpty

/**
 * Chip that opens the brand filter sheet. The sheet lists the brand options and can be
 * narrowed down by a search text.
 */
@Composable
fun FilterDialog(
    filters: List<SearchFilterOption>,
    filterTitle: String,
    isExpanded: Boolean,
    onOpenClick: () -> Unit,
    onDismissClick: () -> Unit,
    onConfirm: (List<SearchFilter>) -> Unit,
    onClear: (List<SearchFilter>) -> Unit,
    modifier: Modifier,
    iconRes: Int?,
    disabled: Boolean?,
    onReturnClick: () -> Unit,
) {
    // This list state is shared with the sheet content and scrolled back to the top by the effect
    // below whenever the search text changes.
    val listState = rememberLazyListState()
    // The search text is not keyed on filters, so it keeps its value when the filters change.
    val searchText = remember { mutableStateOf("") }
    // The seed is every child of every option whose list part is marked selected. It is rebuilt
    // only when filters changes.
    val selectedOptions = remember(filters) {
        mutableStateOf(filters.flatMap { it.children }.filter { it.list?.isSelected == true })
    }
    val selectedIds = remember(filters) {
        // The ids are derived once per filters value from the seeded selection, and the sheet
        // content receives both states.
        mutableStateOf(selectedOptions.value.mapNotNull { it.list?.id ?: it.range?.id }.toSet())
    }
    val brandOptions = remember(filters) {
        // Only the first BRAND option counts. When there is none this is null, and visibleOptions
        // is null as well.
        filters.firstOrNull { it.type == FilterType.BRAND }?.children
    }
    // This is recomputed on each change of the text or filters. Example: with the text "ad", an
    // option named "Adidas" stays because the match ignores case, while options with no list name
    // are dropped.
    val visibleOptions = remember(searchText.value, filters) {
        if (searchText.value.isBlank()) {
            brandOptions
        } else {
            brandOptions?.filter { option ->
                searchText.value.isBlank() ||
                    option.list?.name?.contains(searchText.value, ignoreCase = true) == true
            }
        }
    }
    // The count comes from the isSelected flags on the incoming filters, not from the local
    // selectedIds. Toggling inside the sheet therefore leaves the chip badge and title unchanged
    // until filters changes.
    val selectedCount = filters.firstOrNull { it.type == FilterType.BRAND }
        ?.children
        ?.mapNotNull { it.list }
        ?.count { it.isSelected } ?: 0

    // The effect is keyed on the text, so it runs on first composition and after each edit. It
    // jumps to item 0 so a narrowed list starts at its top.
    LaunchedEffect(searchText.value) {
        listState.scrollToItem(0)
    }

    // The chip is always composed, while the sheet's visibility comes only from the caller's
    // isExpanded.
    FilterSelectorChip(
        text = filterTitle,
        onClick = { onOpenClick() },
        modifier = modifier,
        iconRes = iconRes,
        count = selectedCount,
    )
    // Example title: "Brand" with 2 selected options becomes "Brand (2)".
    AppBottomSheet(
        title = if (selectedCount > 0) "$filterTitle ($selectedCount)" else filterTitle,
        isVisible = isExpanded,
        onDismiss = onDismissClick,
        disabled = disabled,
        onBack = onReturnClick,
    ) {
        // The returned content is invoked with the sheet's receiver scope through (this).
        FilterBottomSheetContent(
            listState,
            filters,
            visibleOptions,
            selectedIds,
            selectedOptions,
            searchText,
            onClear,
            onDismissClick,
            onConfirm,
        )(this)
    }
}

/**
 * Chip that opens the category filter sheet. Options keyed "group_id" are tracked apart
 * from the other selected options.
 */
@Composable
fun CategoryFilterSection(
    filters: List<SearchFilterOption>,
    filterTitle: String,
    isExpanded: Boolean,
    onOpenClick: () -> Unit,
    onDismissClick: () -> Unit,
    onConfirm: (List<SearchFilter>) -> Unit,
    onClear: (List<SearchFilter>) -> Unit,
    modifier: Modifier = Modifier,
    iconRes: Int?,
) {
    val listState = rememberLazyListState()
    // Flattens every child of every option into one ordered list. The shared LinkedHashSet drops
    // any node that was already reached, judged by equals.
    val allOptions = remember(filters) {
        flattenFilters(filters.flatMap { it.children }, LinkedHashSet())
    }
    val selectedOptions = remember(filters) {
        // Entries whose id is "group_id" are excluded here and held instead in selectedGroups and
        // selectedGroupIds.
        mutableStateOf(allOptions.filter { it.id != "group_id" && it.list?.isSelected == true })
    }
    val selectedIds = remember(filters) {
        mutableStateOf(selectedOptions.value.mapNotNull { it.list?.id ?: it.range?.id }.toSet())
    }
    // The group ids come from the list id only, and are seeded from the same flattened options as
    // the groups below.
    val selectedGroupIds = remember(filters) {
        mutableStateOf(
            allOptions.filter { it.id == "group_id" && it.list?.isSelected == true }
                .mapNotNull { it.list?.id }
                .toSet()
        )
    }
    // These are the same group entries as objects, kept beside their id set.
    val selectedGroups = remember(filters) {
        mutableStateOf(allOptions.filter { it.id == "group_id" && it.list?.isSelected == true })
    }
    // Number of category filters that have at least one selected option.
    val selectedCount = filters.sumOf {
        // Each CATEGORY filter adds at most 1, however many nested selections it holds. Example:
        // one category filter with 3 selected nested options and another with none gives 1.
        if (it.type == FilterType.CATEGORY && countSelected(it.children) > 0) 1 as Int else 0
    }

    FilterSelectorChip(
        text = filterTitle,
        onClick = { onOpenClick() },
        modifier = modifier,
        iconRes = iconRes,
        count = selectedCount,
    )
    AppBottomSheet(
        title = if (selectedCount > 0) "$filterTitle ($selectedCount)" else filterTitle,
        isVisible = isExpanded,
        onDismiss = onDismissClick,
    ) {
        // The lowercase filterBottomSheetContent is a different function from the
        // FilterBottomSheetContent used by the brand sheet; it is applied to the sheet scope the
        // same way.
        filterBottomSheetContent(
            listState,
            filters,
            selectedIds,
            selectedGroups,
            allOptions,
            selectedGroupIds,
            selectedOptions,
            onClear,
            onDismissClick,
            onConfirm,
        )(this)
    }
}

/**
 * Counts the selected options, including the selected options nested below them.
 */
fun countSelected(options: List<SearchFilter>?): Int {
    // A null or empty list gives 0, which also ends the recursion at the leaves.
    if (options != null && !options.isEmpty()) {
        var count = 0
        for (option in options) {
            val filter = option.list
            // An option counts as one selection if its list part is selected, or otherwise if its
            // range part is selected.
            var selected = 1
            if (filter == null || !filter.isSelected) {
                val range = option.range
                if (range == null || !range.isSelected) {
                    selected = 0
                }
            }
            // Recursion goes only into the list's subCategories, and children are counted even
            // when their parent is not selected. Example: a selected parent with two children, one
            // of them selected, gives 1 + (1 + 0) = 2.
            count += countSelected(filter?.subCategories) + selected
        }
        return count
    }
    return 0
}

/**
 * Flattens the option tree depth-first; options already in [visited] are skipped.
 */
fun flattenFilters(
    options: List<SearchFilter>,
    visited: LinkedHashSet<SearchFilter>,
): ArrayList<SearchFilter> {
    // The result is in pre-order: each option comes before its descendants.
    val result = ArrayList<SearchFilter>()
    for (option in options) {
        // LinkedHashSet.add returns false for a node already seen, so repeated nodes and cycles
        // are cut off here.
        if (!visited.add(option)) {
            continue
        }
        result.add(option)
        val children = option.list?.subCategories
        if (children != null && !children.isEmpty()) {
            // visited is shared across the recursion, so a node reached anywhere earlier is
            // skipped. Example: A with children [B, C], where C has child B, gives A, B, C.
            result.addAll(flattenFilters(children, visited))
        }
    }
    return result
}

/**
 * Draws only options that have a list part, and only when type is CATEGORY, so any other type
 * leaves an empty column. A single group flag is computed over the top level and passed to every
 * node.
 */
@Composable
fun CategoryFilterList(
    options: List<SearchFilter>,
    onSelect: (SearchFilterList, Boolean) -> Unit,
    selectedIds: LinkedHashSet<String>,
    type: FilterType,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier.fillMaxWidth()) {
        // This is true when any top-level option, or anything below it, has its id in selectedIds.
        // CategoryNode uses it to disable the unselected siblings.
        val hasSelectionInGroup = options.any { option ->
            val filter = option.list
            filter != null && isSelectedOrHasSelectedChild(filter, selectedIds)
        }
        for (option in options) {
            val filter = option.list
            if (type == FilterType.CATEGORY && filter != null) {
                CategoryNode(filter, onSelect, selectedIds, hasSelectionInGroup = hasSelectionInGroup)
            }
        }
    }
}

/**
 * Same shape as the category list but for BRAND, with no disabling, and selectedIds is a plain
 * Set.
 */
@Composable
fun BrandFilterList(
    options: List<SearchFilter>,
    onSelect: (SearchFilterList, Boolean) -> Unit,
    selectedIds: Set<String>,
    type: FilterType,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier.fillMaxWidth()) {
        for (option in options) {
            val filter = option.list
            if (type == FilterType.BRAND && filter != null) {
                FilterNode(filter, onSelect, selectedIds)
            }
        }
    }
}

/**
 * Category row followed by its children. While any item on the same level is selected,
 * only the selected items stay enabled.
 */
@Composable
fun CategoryNode(
    node: SearchFilterList,
    callback: (SearchFilterList, Boolean) -> Unit,
    selectedIds: LinkedHashSet<String>,
    modifier: Modifier = Modifier,
    hasSelectionInGroup: Boolean,
) {
    // The row is checked when its own id is selected or any descendant's id is.
    val isSelected = isSelectedOrHasSelectedChild(node, selectedIds)
    val children = node.subCategories
    // A row is disabled only when the group holds a selection and this branch holds none. Example:
    // with siblings X and Y and a selected child under Y, X is disabled and Y stays enabled.
    val enabled = !(hasSelectionInGroup && !isSelected)
    CheckboxRow(
        checked = isSelected,
        onCheckedChange = { checked -> callback(node, checked) },
        modifier = modifier,
        isClickable = true,
        enabled = enabled,
    ) {
        CheckboxFieldContent(node, 0)(this)
    }
    // This is computed over this node's own children and becomes the group flag for the next
    // level, so the disabling rule applies level by level.
    val hasSelectedChild = children?.any { child ->
        val childFilter = child.list
        childFilter != null && isSelectedOrHasSelectedChild(childFilter, selectedIds)
    } == true
    if (children != null) {
        for (child in children) {
            val childFilter = child.list
            if (childFilter != null) {
                // Each child is wrapped in its own column with itemPadding before recursing.
                Column(modifier = Modifier.itemPadding(false)) {
                    CategoryNode(childFilter, callback, selectedIds, hasSelectionInGroup = hasSelectedChild)
                }
            }
        }
    }
}

/**
 * Filter row followed by its children. The row is checked when the filter or one of its
 * descendants is selected. [isParentSelected] and [parentHasSelectedChild] are only handed
 * down the tree.
 */
@Composable
fun FilterNode(
    filter: SearchFilterList,
    onOptionSelected: (SearchFilterList, Boolean) -> Unit,
    selectedIds: Set<String>,
    modifier: Modifier = Modifier,
    isParentSelected: Boolean = false,
    parentHasSelectedChild: Boolean = false,
) {
    // The checked state uses only selectedIds, never the model's isSelected flag.
    val isChecked = filter.id in selectedIds || hasSelectedChild(filter, selectedIds)
    CheckboxRow(
        checked = isChecked,
        onCheckedChange = { checked -> onOptionSelected(filter, checked) },
        modifier = modifier,
        isClickable = true,
        enabled = true,
    ) {
        CheckboxFieldContent(filter, 1)(this)
    }
    val children = filter.subCategories
    if (children != null) {
        for (child in children) {
            val childFilter = child.list
            if (childFilter != null) {
                Column(modifier = Modifier.itemPadding(false)) {
                    // Both values passed down come from the model flags (isSelected and
                    // hasSelectedDescendant), unlike isChecked, which reads selectedIds.
                    FilterNode(
                        childFilter,
                        onOptionSelected,
                        selectedIds,
                        isParentSelected = filter.isSelected,
                        parentHasSelectedChild = hasSelectedDescendant(filter),
                    )
                }
            }
        }
    }
}

/**
 * A chip with a fixed label and a chevron icon. The badge count comes from the caller.
 */
@Composable
fun StoreFilterChip(
    selectedCount: Int,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    FilterSelectorChip(
        text = stringResource(R.string.pickup_store_filter_chip),
        onClick = onClick,
        modifier = modifier,
        iconRes = R.drawable.ic_chevron_down,
        count = selectedCount,
    )
}

/**
 * The checkbox shows isOnline. Every check change calls onToggle without passing the new value,
 * and the label receives onChooseStore.
 */
@Composable
fun StoreToggleRow(
    storeName: String?,
    isOnline: Boolean,
    onToggle: () -> Unit,
    onChooseStore: () -> Unit,
    modifier: Modifier = Modifier,
) {
    CheckboxRow(
        checked = isOnline,
        onCheckedChange = { onToggle() },
        modifier = modifier,
        isClickable = true,
    ) {
        StoreToggleLabel(storeName, onChooseStore)
    }
}

/**
 * Shows the pickup store onboarding when the view model asks for it.
 */
@Composable
fun OnboardingVideoPanel(
    filters: List<SearchFilterOption>?,
    isStoreSelected: Boolean,
    viewModel: OnboardingViewModel = koinViewModel(),
) {
    // The effect reruns only when filters changes. isStoreSelected is read at that moment, so a
    // change to it alone does not notify the view model.
    LaunchedEffect(filters) {
        viewModel.onFiltersChanged(filters, isStoreSelected)
    }
    val isVisible = viewModel.isOnboardingVisible.value
    var videoPath = viewModel.selectedItem.value
    // A null item becomes an empty string because the sheet takes a non-null path.
    if (videoPath == null) {
        videoPath = ""
    }
    // The view model's onDismiss is the sheet's continue action.
    PickupOnboardingSheet(isVisible, videoPath, viewModel::onDismiss)
}

/**
 * No dismiss handler is passed to the sheet. The only action handed to the content is onContinue.
 */
@Composable
fun PickupOnboardingSheet(
    isVisible: Boolean,
    videoPath: String,
    onContinue: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val shape = RoundedCornerShape(Radius.medium)
    AppBottomSheet(
        title = stringResource(R.string.pickup_store_onboarding_headline),
        isVisible = isVisible,
        onDismiss = null,
        modifier = modifier,
        isFullScreen = false,
    ) {
        PickupOnboardingContent(videoPath, shape, onContinue)
    }
}

/**
 * Sort and filter list. Without a [storeFilter] (or without filters) the pickup store
 * selection falls back to a local state.
 */
@Composable
fun SortFilterSheet(
    filters: List<SearchFilterOption>?,
    sortOptions: List<SortOption2>?,
    currentSort: SortOption3,
    onFilterConfirm: (List<SearchFilter>) -> Unit,
    onFilterClear: (List<SearchFilter>) -> Unit,
    onSortConfirm: (SortOption3) -> Unit,
    modifier: Modifier = Modifier,
    storeFilter: StoreFilterState?,
) {
    // This is the fallback pickup state, used only while there is no active store filter.
    val localStoreSelected = remember { mutableStateOf(false) }
    // The expansion flags are held here and passed down, so they outlive the list items that
    // toggle them.
    val isSortExpanded = remember { mutableStateOf(false) }
    val isCategoryExpanded = remember { mutableStateOf(false) }
    val isBrandExpanded = remember { mutableStateOf(false) }

    // This is null when sortOptions is null. Each when maps every SortOption3 value without an
    // else branch, so as expressions over the enum they must stay exhaustive.
    val sortItems = sortOptions?.map { option ->
        val type = option.value
        val label = when (type) {
            SortOption3.RELEVANCE -> stringResource(R.string.order_filter_sort_by_best_sellers)
            SortOption3.LOWEST_PRICE -> stringResource(R.string.order_filter_sort_by_lowest_price)
            SortOption3.BIGGEST_PRICE -> stringResource(R.string.order_filter_sort_by_biggest_price)
            SortOption3.BIGGEST_DISCOUNT_RATE -> stringResource(R.string.order_filter_sort_by_discount_rate)
            SortOption3.NEW -> stringResource(R.string.order_filter_sort_by_new)
        }
        val icon = when (type) {
            SortOption3.RELEVANCE -> R.drawable.ic_shopping
            SortOption3.LOWEST_PRICE -> R.drawable.ic_dollar
            SortOption3.BIGGEST_PRICE -> R.drawable.ic_double_dollar
            SortOption3.BIGGEST_DISCOUNT_RATE -> R.drawable.ic_percent
            SortOption3.NEW -> R.drawable.ic_star_icon
        }
        // Only these two options carry a test tag; the rest get null.
        val testTag = when (type) {
            SortOption3.RELEVANCE -> "plp_sort_option_best_seller"
            SortOption3.BIGGEST_PRICE -> "plp_sort_option_price_desc"
            else -> null
        }
        SortItem(label, type, option.isSelected, icon, testTag)
    }

    // The caller's store filter is used only when filters is non-null and has content; otherwise
    // every store value below comes from localStoreSelected.
    val activeStoreFilter =
        if (storeFilter != null && filters?.orNullIfEmpty() != null) storeFilter else null
    val isStoreSelected =
        if (activeStoreFilter != null) activeStoreFilter.isSelected else localStoreSelected.value
    // The fallback lambdas are remembered so they keep their identity across recompositions.
    // Toggle flips the local flag, choose and open set it to true, and close sets it to false.
    val onStoreToggle: () -> Unit = activeStoreFilter?.onToggle
        ?: remember { { localStoreSelected.value = !localStoreSelected.value } }
    val onChooseStore: () -> Unit = activeStoreFilter?.onChooseStore
        ?: remember { { localStoreSelected.value = true } }
    val onOpenStoreSelector: () -> Unit = activeStoreFilter?.onOpenStoreSelector
        ?: remember { { localStoreSelected.value = true } }
    val onCloseStoreSelector: () -> Unit = activeStoreFilter?.onCloseStoreSelector
        ?: remember { { localStoreSelected.value = false } }

    // The onboarding panel is composed only when a store filter is active.
    if (activeStoreFilter != null) {
        OnboardingVideoPanel(filters, isStoreSelected)
    }

    val noFilters = filters.isNullOrEmpty()
    val noSortOptions = sortOptions.isNullOrEmpty()
    // The list is shown unless both filters and sort options are null or empty. Example: empty
    // filters with two sort options still shows it.
    if (!(noFilters && noSortOptions)) {
        LazyColumn(modifier = modifier.padding(top = Spacing.medium)) {
            // The returned content is applied to the LazyColumn's list scope.
            FilterListContent(
                sortItems,
                filters,
                activeStoreFilter,
                onSortConfirm,
                onFilterConfirm,
                onFilterClear,
                isStoreSelected,
                onStoreToggle,
                onChooseStore,
                onOpenStoreSelector,
                isSortExpanded,
                isBrandExpanded,
                onCloseStoreSelector,
                isCategoryExpanded,
            )(this)
        }
    }
}

/**
 * Loading skeleton of the sort and filter list.
 */
@Composable
fun LoadingRowPlaceholder(modifier: Modifier = Modifier) {
    Column(modifier = modifier) {
        Separator()
        ShimmerBlock(modifier = Modifier.itemPadding(false))
        Separator()
        // Draws three placeholder rows; the index values themselves are not used.
        List(3) { it }.forEach { _ ->
            PlaceholderRow(title = null, trailingIconRes = R.drawable.ic_chevron_right) {
                ShimmerBlock()
            }
        }
        Separator()
        Column(modifier = Modifier.itemPadding(false)) {
            Separator(thick = true)
            ShimmerBlock()
            Separator()
            // Two spacers of equal weight split the row into halves and leave it empty.
            Row {
                Spacer(Modifier.weight(1f))
                Spacer(Modifier.weight(1f))
            }
            Separator()
        }
    }
}

/**
 * Whether any option below [filter], at any depth, has its id in [selectedIds].
 */
fun hasSelectedCategoryChild(filter: SearchFilterList, selectedIds: LinkedHashSet<String>): Boolean {
    // Returns on the first child that is selected or has a selected descendant, so the search
    // stops early. Children without a list part count as unselected.
    val children = filter.subCategories
    if (children != null && !children.isEmpty()) {
        for (child in children) {
            // A child with no list or id is treated as not selected.
            val isSelected = child.list?.id?.let { selectedIds.contains(it) } == true
            val childFilter = child.list
            val hasSelection = childFilter != null && hasSelectedCategoryChild(childFilter, selectedIds)
            if (!isSelected && !hasSelection) {
                continue
            }
            return true
        }
    }
    return false
}

/**
 * Whether any option below [filter], at any depth, has its id in [selectedIds].
 */
fun hasSelectedChild(filter: SearchFilterList, selectedIds: Set<String>): Boolean {
    val children = filter.subCategories
    if (children != null && !children.isEmpty()) {
        for (child in children) {
            val isSelected = child.list?.id?.let { selectedIds.contains(it) } == true
            val childFilter = child.list
            val hasSelection = childFilter != null && hasSelectedChild(childFilter, selectedIds)
            if (!isSelected && !hasSelection) {
                continue
            }
            return true
        }
    }
    return false
}

/**
 * Whether any option below [filter], at any depth, is marked as selected.
 */
fun hasSelectedDescendant(filter: SearchFilterList): Boolean {
    // Reads the model's isSelected flags instead of an id set.
    val children = filter.subCategories
    if (children != null && !children.isEmpty()) {
        for (child in children) {
            val childFilter = child.list
            // && binds tighter than ||, so each side checks for a non-null child before reading
            // it.
            if (childFilter != null && childFilter.isSelected ||
                childFilter != null && hasSelectedDescendant(childFilter)
            ) {
                return true
            }
        }
    }
    return false
}

/**
 * Example: if id "a" is not in the set but its child "b" is, the result is true. CategoryNode and
 * CategoryFilterList rely on this to decide both the checked state and group disabling.
 */
fun isSelectedOrHasSelectedChild(filter: SearchFilterList, selectedIds: LinkedHashSet<String>): Boolean {
    return filter.id in selectedIds || hasSelectedCategoryChild(filter, selectedIds)
}

/**
 * The values of [filters] whose price range is applied (missing; written from its callers, the sheets' remove and
 * confirm): they stay in the filters a sheet hands on, whichever section it changes.
 */
fun buildPriceRangeItems(filters: List<SearchFilterOption>): List<SearchFilter> =
    filters.flatMap { it.children }.filter { it.range?.isSelected == true }

/**
 * The sort and filter list's settings item (missing; written from its call in FilterListContent and its restart
 * lambda in FilterSectionContent): the pickup store's toggle row while a store filter is given. Its body exists
 * nowhere, so the filters and their callbacks it is handed draw nothing else.
 */
@Composable
fun FilterSectionsSettings(
    filters: List<SearchFilterOption>,
    onFilterConfirm: (List<SearchFilter>) -> Unit,
    onFilterClear: (List<SearchFilter>) -> Unit,
    isStoreSelected: Boolean,
    onStoreToggle: () -> Unit,
    onChooseStore: () -> Unit,
    onOpenStoreSelector: () -> Unit,
    modifier: Modifier = Modifier,
    storeFilter: StoreFilterState?,
) {
    // Nothing is drawn when storeFilter is null.
    if (storeFilter != null) {
        // The name comes from the state object, but the checked value comes from the
        // isStoreSelected parameter.
        StoreToggleRow(storeFilter.storeName, isStoreSelected, onStoreToggle, onChooseStore, modifier)
    }
}
