package app.facebook

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalContext
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import shop.model.SocialLoginProvider
import shop.model.SocialUser

/**
 * While [requested], the code's FacebookLoginLambda starts Facebook's log-in (the facebook-login
 * SDK, the e-mail permission) on the screen's activity. Its answer arrives at the callback
 * registered here: the user (e-mail, names, token) goes to [onResult]; a log-in without an
 * e-mail, cancelled or failed, or a screen that can't host it (the lambda's default state), gives
 * null.
 */
@Composable
fun FacebookLoginEffect(requested: Boolean, onResult: (SocialUser?) -> Unit) {
    val context = LocalContext.current
    val result by rememberUpdatedState(onResult)
    LaunchedEffect(requested) {
        if (!requested) return@LaunchedEffect
        val callbackManager = CallbackManager.Factory.create()
        val loginManager = LoginManager.getInstance()
        loginManager.registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
            override fun onSuccess(login: LoginResult) {
                val token = login.accessToken
                GraphRequest.newMeRequest(token) { me, _ ->
                    val email = me?.optString("email").orEmpty()
                    result(if (email.isEmpty()) null else SocialUser(email, me?.optString("first_name"),
                        me?.optString("last_name"), token.token, SocialLoginProvider.FACEBOOK))
                }.apply { parameters = Bundle().apply { putString("fields", "email,first_name,last_name") } }.executeAsync()
            }

            override fun onCancel() = result(null)

            override fun onError(error: FacebookException) = result(null)
        })
        FacebookLoginLambda(true, context, loginManager, callbackManager) { result(null) }(this)
    }
}
