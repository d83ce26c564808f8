/*
 * FAQ response: a list of title and description entries parsed by Gson.
 */
package app.contact

import com.google.gson.annotations.SerializedName as b_2

data class FaqInfoResponse(
    @b_2("texts") val texts: List<TitleDescriptionResponse>
)
