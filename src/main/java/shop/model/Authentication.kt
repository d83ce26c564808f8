/*
 * Immutable value grouping a customer id, an optional user, tokens and integer expirations; the
 * refresh token and its expiration may be null.
 */
package shop.model

data class Authentication(val customerId: String,
                          val loggedUser: User?,
                          val token: String,
                          val gatewayToken: String,
                          val refreshToken: String?,
                          val tokenExpiration: Int,
                          val refreshTokenExpiration: Int?)
