/*
 * Opens the return URL it receives through openExternalUrl, passing the snackbar's showError
 * function along to that call.
 */
package app.order.compose

import android.content.Context
import links.openExternalUrl
import app.snackbar.SnackbarController as SnackbarDelegate

class ReturnLinkHandler(
    private val context: Context,
    private val snackbarDelegate: SnackbarDelegate
) : (String) -> Unit {

    override fun invoke(url: String) {
        openExternalUrl(context, url, snackbarDelegate::showError)
    }
}
