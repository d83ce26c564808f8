/*
 * Gson model for a server message attached to a basket.
 */
package app.basket3

import com.google.gson.annotations.SerializedName

/**
 * Gson reads an unrecognised type string as null.
 */
data class BasketFlashMessageResponse(
    @SerializedName("type") val type: FlashMessageType?,
    @SerializedName("message") val message: String?
)
