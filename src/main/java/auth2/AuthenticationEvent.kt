package auth2

import shop.model.User

/**
 * Event describing an account action and the user it concerns, if any.
 */
data class AuthenticationEvent(
    val type: AccountAction,
    val user: User?,
)
