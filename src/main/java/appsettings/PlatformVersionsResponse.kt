/*
 * Gson model of one platform's newest and required version numbers; either may be absent.
 */
package appsettings

import com.google.gson.annotations.SerializedName

data class PlatformVersionsResponse(
    @SerializedName("newest")
    val newest: Int?,

    @SerializedName("required")
    val required: Int?,
)
