package payment2

import kh.SerializedName

/**
 * Only the jti field is read, and it may be missing, so it is nullable.
 */
data class CyberSourceTokenPayload(
    @SerializedName("jti") val jti: String?,
)
