package app.ui.chips

import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import app.chip.FilterChipItem

/** A sheet's filter chip (missing altogether; written from its call in app/reviews/ui/FilterBottomSheetContent.kt):
 * the [item]'s label and icon, selected as the item says, under the item's test tag. */
@Composable
internal fun FilterChipButton(item: FilterChipItem<*>, onClick: () -> Unit, modifier: Modifier) {
    FilterChip(
        selected = item.isSelected,
        onClick = onClick,
        label = { Text(item.label) },
        modifier = item.testTag?.let { modifier.testTag(it) } ?: modifier,
        leadingIcon = item.icon?.let { icon -> { Icon(painterResource(icon), contentDescription = null) } },
    )
}
