/*
 * Holds app-wide settings; every field is nullable, so callers must handle absent values.
 */
package shop.model

data class AppSettings(
    val servicesUrl: String?,
    val appVersions: PlatformVersions?,
    val returnFormUrl: String?,
    val enabledFeatures: List<*>?,
    val messages: Map<*, *>?,
    val availableToSellThreshold: Int?
)
