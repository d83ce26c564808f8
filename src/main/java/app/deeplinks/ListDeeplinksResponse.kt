/*
 * Gson wrapper for the deeplink lookup response, holding the returned deeplink list.
 */
package app.deeplinks

import com.google.gson.annotations.SerializedName

data class ListDeeplinksResponse(
    @SerializedName("deeplinks") val deeplinks: List<DeeplinkResponse>,
)
