package app.ui.helpers

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.button.AppButton
import app.ui.components.AppIcon
import app.ui.selection.SelectableRow
import app.ui.text.BodyText
import components.FilterSelectorChip
import sheets.AppBottomSheet
import shop.model.SortOption3
import sort.SortItem

/** The listing's layout pieces that the code names under this holder (missing altogether; written from their calls). */
object LayoutUtils {
    /**
     * The sort picker (its call in app/filter/FilterListContent2.kt, kind 0): a chip with [label] and [icon] that
     * opens a sheet of the [items] (the one marked chosen first); [confirmText] hands the chosen sort to [onSelect].
     */
    @Composable
    fun FilterPickerButton(
        label: String,
        items: List<SortItem>,
        onSelect: (SortOption3) -> Unit,
        confirmText: String,
        modifier: Modifier = Modifier,
        icon: Int? = null,
    ) {
        val isOpen = remember { mutableStateOf(false) }
        val chosen = remember(items) { mutableStateOf(items.firstOrNull { it.selected }?.type) }
        FilterSelectorChip(label, { isOpen.value = true }, modifier, icon, 0)
        AppBottomSheet(title = label, isVisible = isOpen.value, onDismiss = { isOpen.value = false }) {
            items.forEach { item ->
                Box(if (item.testTag != null) Modifier.testTag(item.testTag) else Modifier) {
                    SelectableRow(chosen.value == item.type, { chosen.value = item.type }) {
                        AppIcon(item.icon)
                        BodyText(item.label, Modifier.padding(start = 8.dp))
                    }
                }
            }
            AppButton(confirmText, {
                isOpen.value = false
                chosen.value?.let(onSelect)
            }, Modifier.fillMaxWidth().padding(16.dp))
        }
    }
}
