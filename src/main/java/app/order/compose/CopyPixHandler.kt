/*
 * Click handler with no arguments that copies the PIX code held by OrderDetailsViewModel to the
 * clipboard, shows a success snackbar and records an analytics event.
 */
package app.order.compose

import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString
import app.snackbar.SnackbarController as SnackbarDelegate

class CopyPixHandler(
    private val viewModel: OrderDetailsViewModel,
    private val clipboardManager: ClipboardManager,
    private val snackbarDelegate: SnackbarDelegate,
    private val message: String
) : () -> Unit {

    override fun invoke() {
        // invoiceError holds the PIX payment set by loadOrder; when it or its code is null,
        // nothing is copied, shown or tracked.
        viewModel.invoiceError.value?.pixCode?.let { pixCode ->
            clipboardManager.setText(AnnotatedString(pixCode))
            snackbarDelegate.showSuccess(message)
            viewModel.analyticsService.track(selectContentEvent("copy_pix_code"))
        }
    }
}
