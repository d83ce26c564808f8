/*
 * Draws a brand filter sheet body inside the caller's column: a padded search field bound to
 * title, a lazy list with one brandOptionItem per availableBrands entry, and clear and confirm
 * buttons. Selection work is handed off: clear builds a ClearFilterSelection from the callbacks
 * and pendingBrands, and confirm calls onApply.
 */
package app.filter

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import app.button.ButtonVariantFilled
import app.button.ButtonVariantOutlined
import app.button.ButtonWithIcon
import app.model.Dimens
import app.ui.components.SearchTextField
import latam.valnodor.R
import shop.model.SearchFilter
import shop.model.SearchFilterOption

/**
 * The brand sheet's content (FilterSheetKt's FilterDialog): the search field over the brand list, then remove and
 * confirm. Holds no UI state of its own. Text, applied and pending selections live in the passed
 * MutableState holders, which callers can read and write.
 */
class FilterBottomSheetContent(
    private val sheetState: LazyListState,
    private val availableBrands: List<SearchFilterOption>,
    private val brandOptions: List<SearchFilter>?,
    private val appliedBrands: MutableState<Set<String>>,
    private val pendingBrands: MutableState<List<SearchFilter>>,
    private val title: MutableState<String>,
    private val onSelectionChange: (List<SearchFilter>) -> Unit,
    private val onClear: () -> Unit,
    private val onApply: (List<SearchFilter>) -> Unit
) {

    /**
     * Takes the caller's ColumnScope as a plain argument and enters it with with(), which is what
     * makes Modifier.weight available to the LazyColumn below.
     */
    @Composable
    operator fun invoke(content: ColumnScope) = with(content) {
        // Because the list's weight uses fill = false, the list shrinks to its items when there
        // are few and otherwise takes only the leftover height, so this field and the buttons stay
        // in view.
        Column {
            Column(modifier = Modifier.padding(Dimens.contentPadding)) {
                // The change and clear lambdas are remembered without keys, so one instance of
                // each is kept across recompositions; both write to title, and clear resets it.
                SearchTextField(
                    title.value,
                    stringResource(R.string.product_filter_brand_search),
                    false,
                    remember { { text: String -> title.value = text } },
                    {},
                    remember { { title.value = "" } },
                )
            }
        }

        // The brands' list: one item a section, only the brand section's draws (brandOptionItem).
        LazyColumn(Modifier.weight(1f, fill = false).animateContentSize(), sheetState) {
            // brandOptionItem returns a function, which is then called with the item scope and
            // this index.
            items(availableBrands.size) { index ->
                brandOptionItem(availableBrands, brandOptions, appliedBrands, availableBrands, pendingBrands)(this, index)
            }
        }

        // Both buttons take weight 1f, so they split the width left after the spacing evenly.
        Row(
            horizontalArrangement = Arrangement.spacedBy(Dimens.buttonSpacing),
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.fillMaxWidth().padding(Dimens.contentPadding)
        ) {
            ButtonWithIcon(
                label = stringResource(R.string.filter_bottom_sheet_remove),
                onClick = remember(
                    availableBrands, onSelectionChange, onClear, pendingBrands
                ) {
                    // This handler is rebuilt only when one of the four keyed values changes.
                    ClearFilterSelection(
                        availableBrands, onSelectionChange, onClear, pendingBrands, 0
                    )
                },
                modifier = Modifier.weight(1.0f).testTag("plp_filter_clear_button"),
                variant = ButtonVariantOutlined,
                fullWidth = true
            )

            // pendingBrands.value is read inside the lambda, so a click applies the selection
            // current at that moment even though the lambda itself is remembered.
            ButtonWithIcon(
                label = stringResource(R.string.filter_bottom_sheet_confirm),
                // The price range stays applied: its values come before the brands chosen.
                onClick = remember(
                    onApply, pendingBrands, availableBrands
                ) { { onApply(buildPriceRangeItems(availableBrands) + pendingBrands.value) } },
                modifier = Modifier.weight(1.0f).testTag("plp_filter_apply_button"),
                variant = ButtonVariantFilled,
                fullWidth = true
            )
        }
    }
}
