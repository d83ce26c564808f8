package widgets

import androidx.compose.runtime.Composable
import shop.model.SocialUser

/**
 * Facebook's log-in, to be started when [launch] turns true and to answer [onResult] with the
 * social user (null without an e-mail). facebook-login 17.0.0 is served, but its LoginManager
 * (facebook-common) brings resources on AppCompat's themes, which the build doesn't hold; so no
 * log-in is started here and the account menu draws no Facebook button (README, account).
 */
@Composable
fun FacebookLoginLauncher(launch: Boolean, onResult: (SocialUser?) -> Unit) {
}
