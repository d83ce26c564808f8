package app.filter

import app.ui.ListContentLambda
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.model.Dimens
import app.product.ui.FilterActionLambda
import com.bumptech.glide.j as rememberSheetScrollBehavior
import latam.valnodor.R
import shop.model.FilterSection
import app.button.AppButton
import app.button.PrimaryButton
import app.button.SecondaryButton
import app.util6.SheetLazyColumn

/**
 * Content of the filter bottom sheet: the option list above a row with the remove and confirm buttons.
 */
fun filterBottomSheetContent(
    listState: LazyListState,
    sections: List<FilterSection>,
    selectedValues: MutableState<Set<String>>,
    expandedSections: MutableState<Set<String>>,
    optionGroups: List<FilterSection>,
    draftValues: MutableState<Set<String>>,
    appliedValues: MutableState<Set<String>>,
    onRemove: (Set<String>) -> Unit,
    onDismiss: () -> Unit,
    onConfirm: (Set<String>) -> Unit,
): @Composable ColumnScope.() -> Unit = {
    val scrollBehavior = rememberSheetScrollBehavior()
    val listContent = remember(sections, selectedValues, expandedSections, optionGroups, draftValues) {
        // The list content is rebuilt whenever any of the sections, state objects or option groups
        // is replaced.
        ListContentLambda(sections, selectedValues, expandedSections, optionGroups, draftValues, 1)
    }
    SheetLazyColumn(
        modifier = Modifier.weight(1f),
        state = listState,
        scrollBehavior = scrollBehavior,
        content = listContent,
    )
    Row(
        modifier = Modifier.fillMaxWidth().padding(Dimens.contentPadding),
        horizontalArrangement = Arrangement.spacedBy(Dimens.itemSpacing),
    ) {
        val removeText = stringResource(R.string.filter_bottom_sheet_remove)
        // The remove action gets onDismiss as well as onRemove, and is rebuilt when either
        // callback, the sections or the applied values change.
        val onRemoveClick = remember(sections, appliedValues, onRemove, onDismiss) {
            ClearActionLambda(sections, onRemove, onDismiss, appliedValues, 1)
        }
        // Both buttons take weight 1f, so they split the row width equally.
        AppButton(
            text = removeText,
            onClick = onRemoveClick,
            modifier = Modifier.weight(1f),
            style = SecondaryButton,
            fullWidth = true,
        )
        val confirmText = stringResource(R.string.filter_bottom_sheet_confirm)
        val onConfirmClick = remember(appliedValues, sections, expandedSections, onConfirm) {
            // The confirm action is rebuilt when the applied values, sections, expanded sections
            // or onConfirm change.
            FilterActionLambda(sections, onConfirm, appliedValues, expandedSections, 5)
        }
        AppButton(
            text = confirmText,
            onClick = onConfirmClick,
            modifier = Modifier.weight(1f),
            style = PrimaryButton,
            fullWidth = true,
        )
    }
}
