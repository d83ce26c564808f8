/*
 * Gson model holding the newest and required version numbers separately for Android and iOS.
 */
package appsettings

import com.google.gson.annotations.SerializedName

data class AppVersionsResponse(
    @SerializedName("android")
    val android: PlatformVersionsResponse,
    @SerializedName("ios")
    val ios: PlatformVersionsResponse,
)
