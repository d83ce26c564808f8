package app.filter

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import app.model.Dimens
import latam.valnodor.R
import shop.model.SearchFilter
import shop.model.SearchFilterOption
import app.button.AppButton
import app.ui.button.ButtonStyle

/**
 * Content of the category filter sheet (FilterSheetKt's CategoryFilterSection): the option list above a row with
 * the remove and confirm buttons.
 */
fun filterBottomSheetContent(
    listState: LazyListState,
    sections: List<SearchFilterOption>,
    selectedValues: MutableState<Set<String>>,
    expandedSections: MutableState<List<SearchFilter>>,
    optionGroups: List<SearchFilter>,
    draftValues: MutableState<Set<String>>,
    appliedValues: MutableState<List<SearchFilter>>,
    onRemove: (List<SearchFilter>) -> Unit,
    onDismiss: () -> Unit,
    onConfirm: (List<SearchFilter>) -> Unit,
): @Composable ColumnScope.() -> Unit = {
    // The list: one item a section, only the category section's draws (categoryOptionItem).
    LazyColumn(modifier = Modifier.weight(1f, fill = false), state = listState) {
        items(sections.size) { index ->
            categoryOptionItem(sections, selectedValues, expandedSections, optionGroups, draftValues)(this, index)
        }
    }
    Row(
        modifier = Modifier.fillMaxWidth().padding(Dimens.contentPadding),
        horizontalArrangement = Arrangement.spacedBy(Dimens.itemSpacing),
    ) {
        val removeText = stringResource(R.string.filter_bottom_sheet_remove)
        // The remove action gets onDismiss as well as onRemove, and is rebuilt when either
        // callback, the sections or the applied values change.
        val onRemoveClick = remember(sections, appliedValues, onRemove, onDismiss) {
            ClearFilterSelection(sections, onRemove, onDismiss, appliedValues, 1)
        }
        // Both buttons take weight 1f, so they split the row width equally.
        AppButton(
            text = removeText,
            onClick = onRemoveClick,
            modifier = Modifier.weight(1f).testTag("plp_filter_clear_button"),
            style = ButtonStyle.Secondary,
            fullWidth = true,
        )
        val confirmText = stringResource(R.string.filter_bottom_sheet_confirm)
        val onConfirmClick = remember(appliedValues, sections, expandedSections, onConfirm) {
            // The confirm action is rebuilt when the applied values, sections, expanded sections
            // or onConfirm change. It hands on the price range, the other sections' values and the
            // categories chosen.
            { onConfirm(buildPriceRangeItems(sections) + appliedValues.value + expandedSections.value) }
        }
        AppButton(
            text = confirmText,
            onClick = onConfirmClick,
            modifier = Modifier.weight(1f).testTag("plp_filter_apply_button"),
            style = ButtonStyle.Primary,
            fullWidth = true,
        )
    }
}
