/*
 * Gson model of a button: a title plus a required redirect.
 */
package app.response

import com.google.gson.annotations.SerializedName

data class ButtonResponse(
    @SerializedName("title") val title: String,
    @SerializedName("redirectParams") val redirectParams: RedirectModelResponse
)
