package app.auth2

import com.google.gson.annotations.SerializedName

/**
 * Only the exp claim is read, and the rest of the token payload is ignored.
 */
data class SalesforceJwtTokenPayload(
  @SerializedName("exp")
  val expiration: Int,
)

/**
 * The claims of a JWT (its middle part, base64url JSON) read as [type]; a "Bearer " prefix is
 * skipped. Null when the token has no readable claims.
 */
fun <T> decodeJwtPayload(type: Class<T>, token: String): T? {
    val parts = token.removePrefix("Bearer ").split('.')
    if (parts.size < 2) return null
    return try {
        val json = String(java.util.Base64.getUrlDecoder().decode(parts[1].trimEnd('=')), Charsets.UTF_8)
        com.google.gson.Gson().fromJson(json, type)
    } catch (e: IllegalArgumentException) {
        null
    } catch (e: com.google.gson.JsonParseException) {
        null
    }
}
