package app.auth2

import com.google.gson.annotations.SerializedName

/**
 * Only the exp claim is read, and the rest of the token payload is ignored.
 */
data class SalesforceJwtTokenPayload(
  @SerializedName("exp")
  val expiration: Int,
)
