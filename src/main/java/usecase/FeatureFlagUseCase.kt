package usecase

import appsettings.FeatureFlag2
import appsettings.SettingsRepository
import shop.model.AppSettings

/**
 * Whether one feature of the app's settings is on (the settings' enabled features hold [flag]); the checkout and
 * order view models take one per feature (phone messaging, a shipping method carried over). In no file: written from
 * its callers.
 */
class FeatureFlagUseCase(private val settingsRepository: SettingsRepository, private val flag: FeatureFlag2) {
    operator fun invoke(): Boolean =
        (settingsRepository.getSettings().data as AppSettings?)?.enabledFeatures?.contains(flag) == true
}
