/*
 * Social login data: email, token and provider are required, and the names may be null.
 */
package shop.model

data class SocialUser(
    val email: String,
    val firstName: String?,
    val lastName: String?,
    val oAuthToken: String,
    val oAuthProvider: SocialLoginProvider
)
