package components

import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.components.AppIcon

/**
 * The chip of a filter that opens its sheet (missing altogether; written from its calls in
 * app/filter/FilterSheetKt.kt): [text], ticked with its [count] while values of it are chosen, the [iconRes] after it.
 */
@Composable
fun FilterSelectorChip(text: String, onClick: () -> Unit, modifier: Modifier = Modifier, iconRes: Int?, count: Int) {
    FilterChip(
        selected = count > 0,
        onClick = onClick,
        label = { Text(if (count > 0) "$text ($count)" else text) },
        modifier = modifier,
        trailingIcon = iconRes?.let { { AppIcon(it) } },
    )
}
