package app.settings

/** The name some view models give the app settings repository. */
typealias AppSettingsRepository = appsettings.SettingsRepository
