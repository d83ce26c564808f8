package app.account2

import shop.model.Gender2
import shop.model.SocialLoginProvider

/** The sign-in SDK's provider as the backend names it. */
fun SocialLoginProvider.toLoginProvider() = when (this) {
    SocialLoginProvider.FACEBOOK -> OAuthProvider.FACEBOOK
    SocialLoginProvider.GOOGLE -> OAuthProvider.GOOGLE
}

/** The backend's gender code, as the log-in body reads it back: 1 male, 2 female, 3 not said. */
fun Gender2.toGenderCode(): Int = when (this) {
    Gender2.MALE -> 1
    Gender2.FEMALE -> 2
    Gender2.PREFER_NOT_SAY -> 3
}
