/*
 * A dropdown picker field built from an outlined button and a menu. The button shows the label of
 * the item whose value matches `value`, and tapping it sets `expanded`. That opens a DropdownMenu
 * anchored to the surrounding Box. Picking an entry reports its value through `onValueChange` and
 * closes the menu. The same `expanded` flag drives the border style and an animated rotation of
 * the arrow icon.
 */
package app.content

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.unit.dp
import app.model.BorderWidths
import dimens.FieldPaddings
import dimens.FieldSizes
import theme.AppColors
import theme.AppShapes
import theme.StatusColors

// Arrow rotation in degrees for the open or closed menu.
private val rotationFor: (Boolean) -> Float = { expanded -> if (expanded) 180f else 0f }

@Composable
fun PickerField(
    value: Any?,
    items: List<PickerFieldItem>,
    onValueChange: (Any?) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    label: String?,
    error: Boolean,
) {
    var expanded by remember { mutableStateOf(false) }
    // The Animatable is remembered so it survives recomposition, and it starts at
    // rotationFor(false) = 0°. The keyed LaunchedEffect restarts on every change of `expanded`,
    // which cancels any turn still running and animates toward 180° or back to 0°.
    val rotation = remember { Animatable(rotationFor(expanded)) }
    LaunchedEffect(expanded) {
        rotation.animateTo(if (expanded) 180f else 0f)
    }
    val colors = ButtonDefaults.outlinedButtonColors(disabledContainerColor = AppColors.disabledBackground)
    // The expanded state wins over `error`, so the error colour only shows while the menu is
    // closed.
    val border = if (expanded) {
        BorderStroke(BorderWidths.thickBorder.dp, AppColors.focusedBorder)
    } else {
        BorderStroke(BorderWidths.thinBorder.dp, if (error) StatusColors.error else AppColors.border)
    }
    // The field keeps no selection of its own, so the caller must pass the chosen value back as
    // `value` or the shown text will not change.
    val onItemSelected: (Any?) -> Unit = { selected ->
        onValueChange(selected)
        expanded = false
    }
    Box(modifier = modifier) {
        OutlinedButton(
            onClick = { expanded = true },
            modifier = Modifier.fillMaxWidth().height(FieldSizes.height),
            enabled = enabled,
            shape = AppShapes.field,
            colors = colors,
            border = border,
            contentPadding = PaddingValues(
                start = FieldPaddings.horizontal,
                top = FieldPaddings.vertical,
                end = FieldPaddings.horizontal,
                bottom = FieldPaddings.vertical,
            ),
        ) {
            // Items are compared with `==` and the first match wins if values repeat. If nothing
            // matches, for example a null `value` with no null item, the text falls back to
            // `label`, or to an empty string when `label` is null.
            Text(
                text = items.firstOrNull { it.value == value }?.label ?: label.orEmpty(),
                modifier = Modifier.weight(1f),
            )
            Icon(
                imageVector = Icons.Default.ArrowDropDown,
                contentDescription = null,
                modifier = Modifier.rotate(rotation.value),
            )
        }
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false },
            modifier = Modifier.fillMaxWidth(),
        ) {
            items.forEach { item ->
                DropdownMenuItem(
                    text = { Text(item.label) },
                    onClick = { onItemSelected(item.value) },
                )
            }
        }
    }
}
