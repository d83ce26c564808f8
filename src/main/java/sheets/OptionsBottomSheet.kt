package sheets

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.sheet.BottomSheet

/** The kit's bottom sheet (app/ui/sheet/BottomSheet.kt) offering options, under the name the screens import. */
@Composable
fun OptionsBottomSheet(
    title: String?,
    visible: Boolean,
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.() -> Unit,
) = BottomSheet(title, visible, onDismissRequest, modifier, content)
