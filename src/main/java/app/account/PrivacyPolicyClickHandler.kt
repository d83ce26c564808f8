/*
 * Tracks the privacy warning analytics event, then opens a fixed external page through
 * openExternalUrl. It passes the context and the snackbar's showError as a function reference.
 */
package app.account

import android.content.Context
import app.navigation2.LegalPage
import app.snackbar.SnackbarController as SnackbarDelegate
import latam.valnodor.modules.account.PrivacyScreenViewModel
import links.openExternalUrl
import app.util.privacyTermsAnalyticsEvent

internal class PrivacyPolicyClickHandler(
    private val viewModel: PrivacyScreenViewModel,
    private val context: Context,
    private val snackbarDelegate: SnackbarDelegate
) : () -> Unit {
    override fun invoke() {
        viewModel.analyticsService.track(privacyTermsAnalyticsEvent(LegalPage.PRIVACY_WARNING))
        openExternalUrl(
            context,
            "https://shop.example/cookies/?cid=cookies",
            snackbarDelegate::showError
        )
    }
}
