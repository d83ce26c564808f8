/*
 * Gson model carrying the external service URL, declared non-null.
 */
package appsettings

import com.google.gson.annotations.SerializedName

data class ServicesResponse(
    @SerializedName("externalUrl")
    val externalUrl: String,
)
