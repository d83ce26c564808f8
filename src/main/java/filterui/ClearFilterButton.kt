package filterui

import androidx.compose.material3.AssistChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import latam.valnodor.R

/** The filter bar's "clear filters" chip (written from its calls); [modifier] null is the plain one. */
@Composable
fun ClearFilterButton(enabled: Boolean, modifier: Modifier?, onClick: () -> Unit) {
    AssistChip(
        onClick = onClick,
        label = { Text(stringResource(R.string.filter_bottom_sheet_remove)) },
        modifier = (modifier ?: Modifier).testTag("filter_clear_chip"),
        enabled = enabled,
    )
}
