package app.helpers

import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.credentials.CredentialManager as CredentialClient
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenParsingException as TokenParsingException
import java.security.MessageDigest
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import latam.valnodor.R
import shop.model.AppError
import shop.model.AppResult as SocialLoginResult
import shop.model.SocialLoginProvider
import shop.model.SocialUser

// The app's Google sign-in request and result, moved here from IntentUtils2Composables.kt (left out of the build) as
// members of IntentUtils2's companion, on the real Credential Manager (androidx.credentials) and Google ID option
// (googleid): `CredentialClient(27)` is CredentialManager.create, `GoogleIdOption` is GetGoogleIdOption, the host that
// shows the sheet (`SignInHost`) is the screen's activity context, `SocialLoginResult` is AppResult.
fun IntentUtils2.Companion.requestGoogleSignIn(
    onResult: Function1<Any?, Any?>,
    coroutineScope: CoroutineScope,
    context: Context,
    host: Context
) {
    val credentialClient = CredentialClient.create(context)
    val options = ArrayList<GetGoogleIdOption>()
    // The nonce is the hex-encoded SHA-256 digest of a random UUID.
    val rawNonce = UUID.randomUUID().toString()
    val bytes = rawNonce.toByteArray(Charsets.UTF_8)
    val digest = MessageDigest.getInstance("SHA-256").digest(bytes)
    var nonce = ""
    for (b in digest) {
        // %02x prints a Byte as unsigned, so the 32-byte digest always gives 64 hex
        // characters; byte -1 prints as "ff".
        nonce += String.format("%02x", b)
    }
    // The server client id is read from string resources.
    val serverClientId = context.getString(R.string.google_auth_client_id)
    val option = GetGoogleIdOption.Builder().setServerClientId(serverClientId).setNonce(nonce).build()
    options.add(option)
    val request = GetCredentialRequest(options.toList())
    // Returns as soon as the work is handed to coroutineScope, with onResult and host
    // captured for the result. (The launched body, the code's MergedSuspendLambda kind 5, is declared nowhere: the
    // credential asked of the host, its answer read below; a refusal or failure is handed on as the result's error.)
    coroutineScope.launch {
        try {
            handleGoogleSignInResult(credentialClient.getCredential(host, request), onResult)
        } catch (e: Exception) {
            onResult.invoke(SocialLoginResult(error = e as? AppError ?: AppError(details = e.message)))
        }
    }
}

fun IntentUtils2.Companion.handleGoogleSignInResult(response: GetCredentialResponse, onResult: Function1<Any?, Any?>) {
    val data = response.credential.data
    val id: String
    val idToken: String
    val familyName: String?
    val givenName: String?
    try {
        val rawId = data.getString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_ID")
        val rawIdToken = data.getString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_ID_TOKEN")
        val displayName =
            data.getString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_DISPLAY_NAME")
        familyName = data.getString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_FAMILY_NAME")
        givenName = data.getString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_GIVEN_NAME")
        // API 33 added a typed getParcelable; older versions use the deprecated untyped
        // call.
        val profilePictureUri = if (Build.VERSION.SDK_INT >= 33) {
            data.getParcelable("com.google.android.libraries.identity.googleid.BUNDLE_KEY_PROFILE_PICTURE_URI", Uri::class.java)
        } else {
            @Suppress("DEPRECATION")
            data.getParcelable<Uri>(
                "com.google.android.libraries.identity.googleid.BUNDLE_KEY_PROFILE_PICTURE_URI"
            )
        }
        val phoneNumber =
            data.getString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_PHONE_NUMBER")
        id = rawId!!
        idToken = rawIdToken!!
        // Mirrors the validation done when building a Google ID token credential.
        val bundle = Bundle()
        bundle.putString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_ID", id)
        bundle.putString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_ID_TOKEN", idToken)
        bundle.putString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_DISPLAY_NAME", displayName)
        bundle.putString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_FAMILY_NAME", familyName)
        bundle.putString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_GIVEN_NAME", givenName)
        bundle.putString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_PHONE_NUMBER", phoneNumber)
        bundle.putParcelable(
            "com.google.android.libraries.identity.googleid.BUNDLE_KEY_PROFILE_PICTURE_URI",
            profilePictureUri
        )
        if (id.length <= 0) {
            throw IllegalArgumentException("id should not be empty")
        }
        if (idToken.length <= 0) {
            throw IllegalArgumentException("idToken should not be empty")
        }
    } catch (e: Exception) {
        throw TokenParsingException(e)
    }
    val provider = SocialLoginProvider.GOOGLE
    // SocialUser is built from the id, the given and family names, and the ID token.
    val user = SocialUser(id, givenName, familyName, idToken, provider)
    onResult.invoke(SocialLoginResult(user, null, false))
}
