package network.auth

import com.google.gson.annotations.SerializedName

/**
 * Data class representing the JWT refresh token payload from the middleware.
 *
 * @property expiration The expiration time of the token.
 */
data class MiddlewareJwtRefreshTokenPayload(
    @SerializedName("exp")
    val expiration: Int,
)
