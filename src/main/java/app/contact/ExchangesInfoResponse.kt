/*
 * Return policy response: title and description texts parsed by Gson.
 */
package app.contact

import com.google.gson.annotations.SerializedName as b_2

data class ExchangesInfoResponse(
    @b_2("texts") val texts: List<TitleDescriptionResponse>
)
