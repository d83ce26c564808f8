/*
 * Names the social login providers, which Gson writes as Google and Facebook.
 */
package app.account2

import com.google.gson.annotations.SerializedName as b_2

enum class OAuthProvider {
    @b_2("Google")
    GOOGLE,

    @b_2("Facebook")
    FACEBOOK
}
