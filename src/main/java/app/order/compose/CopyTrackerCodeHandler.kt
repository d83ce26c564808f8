/*
 * Click handler taking a tracking code: it puts the code on the clipboard and shows the success
 * message fixed at construction, with no analytics event.
 */
package app.order.compose

import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString
import app.snackbar.SnackbarController as SnackbarDelegate

class CopyTrackerCodeHandler(
    private val clipboardManager: ClipboardManager,
    private val snackbarDelegate: SnackbarDelegate,
    private val message: String
) : (String) -> Unit {

    override fun invoke(trackerCode: String) {
        clipboardManager.setText(AnnotatedString(trackerCode))
        snackbarDelegate.showSuccess(message)
    }
}
