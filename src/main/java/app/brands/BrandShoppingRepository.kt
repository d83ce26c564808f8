package app.brands

import appsettings.SettingsRepository

/**
 * What a brand listing reads in ActionHandler.fetchBrandProducts: the handler over the product
 * search service and its request wrapper, and the settings whose feature flags shape the search.
 */
class BrandShoppingRepository(
    val http: ActionHandler,
    val settingsRepository: SettingsRepository,
)
