/*
 * Returns the enabled features from the stored app settings, or null when the settings data or the
 * list is absent.
 */
package app.settings

import appsettings.FeatureFlag2 as SettingsItem
import appsettings.SettingsRepository
import shop.model.AppSettings

class SettingsItemsProvider(val settingsRepository: SettingsRepository) {

    @Suppress("UNCHECKED_CAST")
    fun getSettingsItems(): List<SettingsItem>? {
        return (settingsRepository.getSettings().data as AppSettings?)?.enabledFeatures as List<SettingsItem>?
    }
}
