package app.ui.checkbox

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Checkbox
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/** A checkbox with a [label] of the caller's own (the checkout's billing and opt-in rows). Written from its callers. */
@Composable
fun CheckboxRow(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    fullWidth: Boolean = false,
    label: @Composable () -> Unit,
) {
    Row(if (fullWidth) modifier.fillMaxWidth() else modifier, verticalAlignment = Alignment.CenterVertically) {
        Checkbox(checked, onCheckedChange)
        label()
    }
}
