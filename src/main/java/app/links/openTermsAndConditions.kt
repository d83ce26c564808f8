package app.links

import android.content.Context
import app.snackbar.SnackbarController
import app.account.LegalLinkAction

/** Opens the terms and conditions page (LegalLinkAction's page 1); a failure goes to [snackbar]. */
fun openTermsAndConditions(context: Context, snackbar: SnackbarController) {
    LegalLinkAction(context, snackbar, 1).invoke()
}
