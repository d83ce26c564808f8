/*
 * Begins a Facebook login asking only for the email permission, or reports the default auth state
 * through onResult when the context cannot host activity results.
 */
package app.facebook

import android.content.Context
import androidx.activity.result.ActivityResultRegistryOwner
import com.facebook.CallbackManager
import com.facebook.login.LoginManager
import app.util.UiHelpers
import kotlinx.coroutines.CoroutineScope
import shop.model.AuthenticationBundle

internal class FacebookLoginLambda(
    private val useNativeLogin: Boolean,
    private val context: Context,
    private val loginManager: LoginManager,
    private val callbackManager: CallbackManager,
    private val onResult: (AuthenticationBundle) -> Unit
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // With native login off, invoke returns without calling onResult.
        if (useNativeLogin) {
            val facebookActivity = context
            if (facebookActivity is ActivityResultRegistryOwner) {
                // The login outcome is delivered through callbackManager, not returned by this
                // call.
                loginManager.logInWithReadPermissions(facebookActivity, callbackManager, listOf("email"))
            } else {
                // The context cannot host the login result, so report the default state instead.
                onResult(
                    UiHelpers.defaultFacebookAuthState()
                )
            }
        }
    }
}
