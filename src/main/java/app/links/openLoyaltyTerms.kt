package app.links

import android.content.Context
import app.account.CookiesLinkAction
import app.snackbar.SnackbarController

/** Opens the loyalty programme's regulation page (CookiesLinkAction); a failure goes to [snackbar]. */
fun openLoyaltyTerms(context: Context, snackbar: SnackbarController) {
    CookiesLinkAction(context, snackbar).invoke()
}
