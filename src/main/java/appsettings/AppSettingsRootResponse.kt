/*
 * Gson wrapper whose only content is the settings payload under the "settings" key.
 */
package appsettings

import com.google.gson.annotations.SerializedName

data class AppSettingsRootResponse(
    @SerializedName("settings")
    val settings: AppSettingsResponse
)
