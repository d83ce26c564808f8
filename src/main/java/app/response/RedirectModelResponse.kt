/*
 * Gson model of a redirect target: an optional type plus optional params.
 */
package app.response

import com.google.gson.annotations.SerializedName

data class RedirectModelResponse(
    @SerializedName("type") val type: RedirectType?,
    @SerializedName("params") val params: RedirectParamsModelResponse?
)
