/*
 * Gson wrapper for the store search reply, with the stores under "data".
 */
package app.expiry

import com.google.gson.annotations.SerializedName

internal data class ListStoreResponse(
    @SerializedName("data") val data: List<StoreResponse>,
)
