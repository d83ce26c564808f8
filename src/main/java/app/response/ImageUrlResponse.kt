/*
 * Gson model holding three image URLs keyed top, left and bottom.
 */
package app.response

import com.google.gson.annotations.SerializedName

data class ImageUrlResponse(
    @SerializedName("top") val top: String,
    @SerializedName("left") val left: String,
    @SerializedName("bottom") val bottom: String
)
