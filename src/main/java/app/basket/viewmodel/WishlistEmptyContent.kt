/*
 * Shows an empty wish list with actions picked by the log-in flag: a way home for a customer, or
 * log-in and registration for a guest.
 */
package app.basket.viewmodel

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.button.AppButton
import app.ui.button.ButtonStyle
import app.ui.layout.screenPadding
import app.ui.text.BodyText
import latam.valnodor.R

/** An empty wish list: a guest is offered the log-in and the registration, a customer the way back home. */
@Composable
fun WishlistEmptyContent(
    isLoggedIn: Boolean,
    onRedirectToHomeClick: () -> Unit,
    onLoginRedirect: () -> Unit,
    onCreateAccountRedirect: () -> Unit,
) {
    Column(Modifier.screenPadding()) {
        // Only isLoggedIn picks the branch, so the callbacks of the other branch have no button on
        // screen.
        if (isLoggedIn) {
            BodyText(stringResource(R.string.wishlist_screen_empty))
            AppButton(stringResource(R.string.wishlist_screen_go_home), onRedirectToHomeClick)
        } else {
            BodyText(stringResource(R.string.wishlist_screen_login))
            AppButton(stringResource(R.string.wishlist_screen_login_button), onLoginRedirect)
            // The secondary style sets the registration button apart from the log-in button above
            // it.
            AppButton(stringResource(R.string.wishlist_screen_create_account), onCreateAccountRedirect, style = ButtonStyle.Secondary)
        }
    }
}
