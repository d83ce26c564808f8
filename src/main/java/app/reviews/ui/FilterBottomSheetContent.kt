/*
 * Renders the bodies of two bottom sheets, each made of a list of selectable items, a divider and
 * an apply button. The sort variant shows one row per item, and the filter variant lays chips out
 * in rows of three. Neither function changes the selection itself. A tap is passed to onItemClick,
 * and what shows as selected is read from selectedItems.value on each composition. The caller must
 * update that state for the view to change.
 */
package app.reviews.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.chip.FilterChipItem
import app.model.Dimens
import app.button.AppButton
import app.ui.button.ButtonStyle
import app.ui.chips.FilterChipButton
import app.ui.components.SectionDivider as SheetDivider
import app.ui.modifier.screenPadding as flagged
import app.ui.selection.SelectableRow

@Composable
fun ColumnScope.SortBottomSheetContent(
    title: String,
    items: List<ReviewChipItem>,
    selectedItems: MutableState<List<ReviewChipItem>>,
    onItemClick: (ReviewChipItem) -> Unit,
    onApply: () -> Unit
) {
    // Selection is tested by list containment, so for ReviewChipItem the data-class equality must
    // match every field, including isSelected.
    items.map { item ->
        val isSelected = selectedItems.value.contains(item)
        SelectableRow(
            selected = isSelected,
            onClick = { onItemClick(item) },
            content = { Text(item.label) }
        )
    }
    // The apply button only calls onApply, so the caller decides what to do with the current
    // selection.
    SheetDivider()
    AppButton(
        text = title,
        onClick = onApply,
        modifier = Modifier.padding(horizontal = Dimens.paddingMedium),
        style = ButtonStyle.Primary,
        enabled = true
    )
}

@Composable
internal fun <T> ColumnScope.FilterBottomSheetContent(
    title: String,
    items: List<FilterChipItem<T>>,
    selectedItems: MutableState<List<FilterChipItem<T>>>,
    onItemClick: (FilterChipItem<T>) -> Unit,
    onApply: () -> Unit
) {
    // For example, 7 items chunk into rows of 3, 3 and 1.
    Column(modifier = Modifier.fillMaxWidth().flagged(false)) {
        // Three chips per row; chips in a shorter last row keep their own width.
        for (row in items.chunked(3)) {
            // In full rows each chip gets weight 1f and fills a third of the width. In a partial
            // row the chips are left at their natural size.
            val isPartialRow = row.size < 3
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(Dimens.paddingMedium, Alignment.Start)
            ) {
                for (item in row) {
                    val isSelected = selectedItems.value.contains(item)
                    // The copy takes its flag from selectedItems and not from the item's own
                    // isSelected. The click callback still receives the uncopied item.
                    FilterChipButton(
                        item = item.copy(isSelected = isSelected),
                        onClick = { onItemClick(item) },
                        modifier = if (isPartialRow) Modifier else Modifier.weight(1f)
                    )
                }
            }
        }
    }
    SheetDivider()
    AppButton(
        text = title,
        onClick = onApply,
        modifier = Modifier.padding(horizontal = Dimens.paddingMedium).testTag("filter_chip_apply_button"),
        style = ButtonStyle.Secondary,
        enabled = true
    )
}
