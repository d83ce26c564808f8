package dialogs

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The kit's confirmation dialog (app/ui/dialog/ConfirmationDialog.kt) under the name and parameter names the screens use. */
@Composable
fun GmAlertDialog(
    title: String,
    text: String,
    confirmLabel: String,
    dismissLabel: String,
    showAlertDialog: Boolean,
    onConfirmClick: () -> Unit,
    onDismissClick: () -> Unit,
    modifier: Modifier = Modifier,
) = app.ui.dialog.ConfirmationDialog(title, text, confirmLabel, dismissLabel, showAlertDialog, onConfirmClick, onDismissClick, modifier)
