package app.state

import appsettings.SettingsRepository as AppSettingsRepository

// kind only tells apart the callers that share this holder; it is not stored.
class RepositoryHolder(repository: AppSettingsRepository, kind: Int) {
    /**
     * Exposed as a plain field, so Java callers read it directly instead of through a getter.
     */
    @JvmField
    val repository: AppSettingsRepository = repository
}
