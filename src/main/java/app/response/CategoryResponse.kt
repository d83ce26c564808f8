/*
 * Gson model of a category tile: name, image URL and redirect, all declared non-null.
 */
package app.response

import com.google.gson.annotations.SerializedName

data class CategoryResponse(
    @SerializedName("name") val name: String,
    @SerializedName("imageUrl") val imageUrl: String,
    @SerializedName("redirectParams") val redirectParams: RedirectModelResponse
)
