package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The kit's confirmation dialog (app/ui/dialog/ConfirmationDialog.kt) under the name the screens import. */
@Composable
fun ConfirmationDialog(
    title: String,
    text: String,
    confirmText: String,
    dismissText: String,
    visible: Boolean,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
) = app.ui.dialog.ConfirmationDialog(title, text, confirmText, dismissText, visible, onConfirm, onDismiss, modifier)
