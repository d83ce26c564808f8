package app.settings

import appsettings.SettingsRepository

class SettingsItemsProvider(val settingsRepository: SettingsRepository) {

    /**
     * Null when the settings result carries no data.
     */
    fun getSettingsItems(): List<SettingsItem>? {
        return settingsRepository.getSettings().data?.enabledFeatures
    }
}
