/*
 * Pairs a social login provider with its token for an authentication request that Gson turns into
 * JSON.
 */
package app.account2

import com.google.gson.annotations.SerializedName as b_2

data class SocialAuthenticationRequest(
    @b_2("oAuthProvider")
    val oAuthProvider: OAuthProvider,

    @b_2("oAuthToken")
    val oAuthToken: String
)
