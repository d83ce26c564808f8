/*
 * Holds one text entry: a title with an optional plain description and an optional HTML
 * description.
 */
package app.response

import com.google.gson.annotations.SerializedName as b_2

data class TextItemResponse(
    @b_2("title") val title: String,
    @b_2("description") val description: String?,
    @b_2("htmlDescription") val htmlDescription: String?,
)
