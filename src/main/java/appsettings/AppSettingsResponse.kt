/*
 * Gson model of the settings payload. Only services is declared non-null; every other field is
 * nullable, so a key missing from the JSON leaves that field null.
 */
package appsettings

import com.google.gson.annotations.SerializedName

data class AppSettingsResponse(
    @SerializedName("services")
    val services: ServicesResponse,
    @SerializedName("appVersions")
    val appVersions: AppVersionsResponse?,
    @SerializedName("returnFormUrl")
    val returnFormUrl: String?,
    @SerializedName("enabledFeatures")
    val enabledFeatures: List<FeatureFlag2>?,
    @SerializedName("messages")
    val messages: FeatureMessageResponse?,
    @SerializedName("availableToSellThreshold")
    val availableToSellThreshold: Int?,
)
