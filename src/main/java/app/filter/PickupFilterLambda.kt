package app.filter

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.core.SeekableTransitionState
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.LocalOwnersProvider
import app.checkout.filters.ClickLambda
import app.dispatch2.CategoryToggleLambda
import app.dispatch2.EntryContentLambda
import app.filter2.BrandFilterContent
import app.filter2.BrandSelectReference
import app.filter2.CategoryFilterContent
import app.filter2.CategorySelectReference
import app.filter2.filterTypeOf
import app.checkout2.PickupStoreItem
import shop.model.AppliedFilter
import shop.model.FilterOption
import shop.model.FilterSection
import shop.model.FilterSectionType
import shop.model.FilterSheetConfig
import shop.model.FilterType
import shop.model.LoadState
import shop.model.PickupStore
import app.util6.ItemDivider

/**
 * List item that shows the brand filter when the section key is the brand key.
 */
fun brandFilterItem(
    sections: List<FilterSection>,
    brands: List<FilterOption>?,
    config: FilterSheetConfig,
    selectedBrands: MutableState<Set<String>>,
    appliedFilters: MutableState<List<AppliedFilter>>,
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val section = sections[index]
    if (section.key == FilterType.BRAND.rawValue) {
        val brandList = brands ?: emptyList()
        val type = filterTypeOf(section.key)
        // With no keys, the callback is built once per item and keeps the state objects passed on
        // the first composition.
        val onSelect = remember { BrandSelectReference(selectedBrands, appliedFilters) }
        BrandFilterContent(brandList, config, type, onSelect, null)
    }
}

/**
 * List item that shows the category filter when the section key is the category key.
 * Options are narrowed to those whose name contains the search query, unless the query is blank.
 */
fun categoryFilterItem(
    sections: List<FilterSection>,
    config: FilterSheetConfig,
    searchQuery: MutableState<String>,
    appliedFilters: MutableState<List<AppliedFilter>>,
    expandedSections: MutableState<Set<String>>,
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val section = sections[index]
    if (section.key == FilterType.CATEGORY.rawValue) {
        // A blank query keeps every option. Otherwise the match ignores case, so "lip" matches
        // "Lipstick", and options with no value are dropped.
        val options = section.options.filter { option ->
            val name = option.value?.name ?: ""
            searchQuery.value.isBlank() || name.contains(searchQuery.value, ignoreCase = true)
        }
        // Only category filters count here, so values applied under other filter types never mark
        // a category option.
        val appliedValues = appliedFilters.value
            .filter { it.type == FilterType.CATEGORY }
            .map { it.value }
        val type = filterTypeOf(section.key)
        // With no keys, the callback is built once per item and keeps the state objects passed on
        // the first composition.
        val onSelect = remember { CategorySelectReference(appliedFilters, expandedSections) }
        CategoryFilterContent(options, appliedValues, config, type, onSelect, null)
    }
}

/**
 * List item for one pickup store, with a divider above every store but the first.
 */
fun pickupStoreListItem(
    stores: List<PickupStore>,
    selectedStoreId: String?,
    storesLoad: LoadState,
    selectionLoad: LoadState,
    onStoreSelect: (PickupStore) -> Unit,
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val store = stores[index]
    if (index > 0) {
        // The divider sits only between stores, so the list never starts with a line.
        ItemDivider()
    }
    val isSelected = store.id == selectedStoreId
    val isEnabled = !storesLoad.isLoading && !selectionLoad.isLoading
    val onClick = remember(onStoreSelect, store) { ClickLambda(3, onStoreSelect, store) }
    PickupStoreItem(store, isSelected, isEnabled, onClick, null)
}

/**
 * Animated content for a navigation entry. Outside of a back gesture the shown entry is the last
 * visible entry equal to the target, so entries already removed from the back stack show nothing.
 */
fun navEntryContent(
    transitionState: SeekableTransitionState<NavBackStackEntry>,
    backStackEntry: NavBackStackEntry,
    saveableStateHolder: SaveableStateHolder,
    inPredictiveBack: MutableState<Boolean>,
    visibleEntries: State<List<NavBackStackEntry>>,
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { target ->
    val isBackCancelled = transitionState.currentState == backStackEntry
    val currentEntry = if (!inPredictiveBack.value && !isBackCancelled) {
        // Outside a back gesture, the shown entry must still be visible. lastOrNull takes the
        // latest match when the target appears more than once, and gives null once the target has
        // left the list.
        visibleEntries.value.lastOrNull { entry -> target == entry }
    } else {
        // During a predictive back, or once a back is cancelled and this entry is current again,
        // the target is shown as is, even if it is no longer visible.
        target
    }
    if (currentEntry != null) {
        // The entry's content is a prebuilt lambda object, so it is wrapped by hand.
        @Suppress("UNCHECKED_CAST")
        val content = rememberComposableLambda(
            -1263531443,
            true,
            EntryContentLambda(13, currentEntry, this),
        ) as @Composable () -> Unit
        // The content is composed inside this entry's owners, so its saved state is kept under the
        // entry's own key in the holder.
        currentEntry.LocalOwnersProvider(saveableStateHolder, content)
    }
}
