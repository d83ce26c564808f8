package app.filter

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.account.SwitchingLambda
import app.button.ButtonColorsHolder
import app.button.ButtonStyleOutlined
import app.button.ButtonVariants
import app.filter2.SearchField
import app.model.Dimens
import app.ui.LambdaDispatcher2
import app.ui.StateSetterLambda
import app.ui.StateWriterAction
import app.util6.AppUtils
import com.bumptech.glide.d_2
import latam.valnodor.R

/**
 * Holds no UI state of its own. Text, applied and pending selections live in the passed
 * MutableState holders, which callers can read and write.
 */
class FilterBottomSheetContent(
    private val sheetState: LazyListState,
    private val availableBrands: List<String>,
    private val brandOptions: List<FilterOption>,
    private val appliedBrands: MutableState<Set<String>>,
    private val pendingBrands: MutableState<Set<String>>,
    private val title: MutableState<String>,
    private val onSelectionChange: (FilterOption) -> Unit,
    private val onClear: () -> Unit,
    private val onApply: (Set<String>) -> Unit
) {

    @Composable
    operator fun invoke(content: ColumnScope) = with(content) {
        Column {
            Column(modifier = Modifier.padding(Dimens.contentPadding)) {
                SearchField(
                    title.value,
                    remember { StateSetterLambda(title, 9) },
                    remember { StateWriterAction(title, 24) },
                    null
                )
            }
        }

        val rememberPresenter = d_2.j()
        AppUtils.LabeledTextField(
            Modifier.a().animateContentSize(), sheetState, null, null, null, rememberPresenter, false, null,
            remember(
                availableBrands, brandOptions, appliedBrands, pendingBrands
            ) {
                LambdaDispatcher2(
                    availableBrands,
                    brandOptions,
                    appliedBrands,
                    pendingBrands,
                    1
                )
            }
        )

        Row(
            horizontalArrangement = Arrangement.spacedBy(Dimens.buttonSpacing),
            verticalAlignment = Alignment.j,
            modifier = Modifier.fillMaxWidth().padding(Dimens.contentPadding)
        ) {
            ButtonVariants.ButtonWithIcon(
                text = AppUtils.getStringResource(R.string.filter_bottom_sheet_remove),
                onClick = remember(
                    availableBrands, onSelectionChange, onClear, pendingBrands
                ) {
                    ClearFilterSelection(
                        availableBrands, onSelectionChange, onClear, pendingBrands, 0
                    )
                },
                modifier = Modifier.weight(1.0f).testTag("plp_filter_clear_button"),
                style = ButtonStyleOutlined,
                isFillMaxWidth = true
            )

            ButtonVariants.ButtonWithIcon(
                text = AppUtils.getStringResource(R.string.filter_bottom_sheet_confirm),
                onClick = remember(
                    onApply, pendingBrands, availableBrands
                ) { SwitchingLambda(onApply, availableBrands, pendingBrands, 10) },
                modifier = Modifier.weight(1.0f).testTag("plp_filter_apply_button"),
                style = ButtonColorsHolder,
                isFillMaxWidth = true
            )
        }
    }
}
