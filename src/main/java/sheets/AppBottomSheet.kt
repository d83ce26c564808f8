package sheets

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.components.AppIcon
import app.ui.sheet.BottomSheet
import app.ui.text.TitleText
import latam.valnodor.R

/**
 * The kit's bottom sheet (app/ui/sheet/BottomSheet.kt) under the name the filter sheets import (missing altogether;
 * written from its calls): [title] with a back button when [onBack] is given and the sheet is not [disabled]. The
 * kit's sheet always opens fully expanded, whatever [isFullScreen] says.
 */
@Composable
fun AppBottomSheet(
    title: String,
    isVisible: Boolean,
    onDismiss: (() -> Unit)?,
    modifier: Modifier = Modifier,
    disabled: Boolean? = null,
    onBack: (() -> Unit)? = null,
    @Suppress("UNUSED_PARAMETER") isFullScreen: Boolean = true,
    content: @Composable ColumnScope.() -> Unit,
) = BottomSheet(null, isVisible, onDismiss, modifier) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        if (onBack != null && disabled != true) {
            IconButton(onClick = onBack) {
                AppIcon(R.drawable.ic_chevron_left, contentDescription = stringResource(R.string.listing_screen_back))
            }
        }
        TitleText(title, Modifier.padding(horizontal = 16.dp, vertical = 8.dp))
    }
    content()
}
