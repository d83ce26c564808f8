package app.links

import android.content.Context
import app.snackbar.SnackbarController
import app.account.LegalLinkAction

/** Opens the privacy policy page (LegalLinkAction's default page); a failure goes to [snackbar]. */
fun openPrivacyPolicy(context: Context, snackbar: SnackbarController) {
    LegalLinkAction(context, snackbar, 4).invoke()
}
