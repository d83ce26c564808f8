package app.links

import android.content.Context
import app.snackbar.SnackbarController
import links.openExternalUrl

/** Opens the privacy policy page (LegalLinkAction's page); a failure goes to [snackbar]. */
fun openPrivacyPolicy(context: Context, snackbar: SnackbarController) {
    openExternalUrl(context, "https://www.shop.example/pages/privacy-policy.html", snackbar::showError)
}
