/*
 * Click handler with no arguments that copies the loaded order's invoice code to the clipboard,
 * shows a success snackbar and tracks a copy_invoice_code event.
 */
package app.order.compose

import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString
import app.snackbar.SnackbarController as SnackbarDelegate
import shop.model.Order

class InvoiceCopyHandler(
    private val viewModel: OrderDetailsViewModel,
    private val clipboardManager: ClipboardManager,
    private val snackbarDelegate: SnackbarDelegate,
    private val message: String
) : () -> Unit {

    /**
     * Reads the current UiState data as an Order; with no order data or no invoice code, nothing
     * is copied, shown or tracked.
     */
    override fun invoke() {
        (viewModel.getOrderState().data as Order?)?.invoiceCode?.let { invoiceCode ->
            clipboardManager.setText(AnnotatedString(invoiceCode))
            snackbarDelegate.showSuccess(message)
            viewModel.analyticsService.track(selectContentEvent("copy_invoice_code"))
        }
    }
}
