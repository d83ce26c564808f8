package appsettings

import shop.model.AppError
import shop.model.AppResult
import shop.model.AppSettings
import shop.model.PlatformVersions

/**
 * Loads the app settings from the backend and maps them to [AppSettings]. A failed call or a
 * missing body gives a result with an error and no data.
 */
class SettingsDataSource(private val settingsApi: SettingsApi) {

    suspend fun fetchSettings(): AppResult =
        try {
            val settings = settingsApi.fetchSettings()?.settings
            if (settings == null) {
                AppResult(error = AppError(details = "[SettingsDataSource] Empty settings response"))
            } else {
                AppResult(
                    data = AppSettings(
                        servicesUrl = settings.services.externalUrl,
                        // Only the Android versions are read.
                        appVersions = settings.appVersions?.android?.let {
                            PlatformVersions(newest = it.newest, required = it.required)
                        },
                        returnFormUrl = settings.returnFormUrl,
                        enabledFeatures = settings.enabledFeatures?.filterNotNull(),
                        messages = settings.messages?.let {
                            mapOf(
                                "checkoutPayment" to it.checkoutPaymentMessage,
                                "myOrders" to it.myOrdersMessage,
                            )
                        },
                        availableToSellThreshold = settings.availableToSellThreshold,
                    )
                )
            }
        } catch (e: Exception) {
            AppResult(error = AppError(details = e.message))
        }
}
