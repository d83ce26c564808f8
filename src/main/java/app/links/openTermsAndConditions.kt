package app.links

import android.content.Context
import app.snackbar.SnackbarController
import links.openExternalUrl

/** Opens the terms and conditions page (LegalLinkAction's page); a failure goes to [snackbar]. */
fun openTermsAndConditions(context: Context, snackbar: SnackbarController) {
    openExternalUrl(context, "https://www.shop.example/pages/terms-conditions-resenas-producto.html", snackbar::showError)
}
