package controls

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.Checkbox
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role

/**
 * A filter value's row (missing altogether; written from its calls in app/filter/FilterSheetKt.kt): a checkbox and
 * the row's [content]; while [isClickable], a tap anywhere on the row toggles it. A row not [enabled] takes no taps.
 */
@Composable
fun CheckboxRow(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    isClickable: Boolean = true,
    enabled: Boolean = true,
    content: @Composable RowScope.() -> Unit,
) {
    val row = if (isClickable) {
        modifier.fillMaxWidth().toggleable(checked, enabled = enabled, role = Role.Checkbox, onValueChange = onCheckedChange)
    } else {
        modifier.fillMaxWidth()
    }
    Row(row, verticalAlignment = Alignment.CenterVertically) {
        Checkbox(checked, if (isClickable) null else onCheckedChange, enabled = enabled)
        content()
    }
}
