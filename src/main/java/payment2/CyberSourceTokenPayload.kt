/*
 * Gson model keeping only a token payload's nullable jti field.
 */
package payment2

import com.google.gson.annotations.SerializedName

data class CyberSourceTokenPayload(
    @SerializedName("jti") val jti: String?,
)
