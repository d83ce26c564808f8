package app.navigation4

import app.settings.SettingsItemsProvider

/** What the shopping navigator reads from the app's component: the settings' feature flags. */
interface NavigatorEntryPoint {
    fun createRequestHelper(): SettingsItemsProvider
}
