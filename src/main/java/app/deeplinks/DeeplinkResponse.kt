/*
 * Gson model of one deeplink entry; type is nullable, so a missing type field deserializes as
 * null.
 */
package app.deeplinks

import com.google.gson.annotations.SerializedName

data class DeeplinkResponse(
    @SerializedName("id") val id: String,
    @SerializedName("handle") val handle: String,
    @SerializedName("name") val name: String,
    @SerializedName("type") val type: DeeplinkType?,
)
