/*
 * Reports loyalty as enabled unless the loaded settings list DISABLE_LOYALTY among their enabled
 * features.
 */
package app.checkout

import appsettings.SettingsRepository
import shop.model.AppSettings
import shop.model.FeatureFlag2

class LoyaltyChecker(@JvmField val settingsRepository: SettingsRepository, variant: Int) {
    fun ensureRepository() {
    }

    fun isLoyaltyEnabled(): Boolean {
        val settings = settingsRepository.getSettings().data as AppSettings?;
        // Missing settings or a null feature set both make the comparison false, so the result is
        // true.
        return settings?.enabledFeatures?.contains(FeatureFlag2.DISABLE_LOYALTY) != true
    }
}
