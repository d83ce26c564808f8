package catalog

import app.brands.ActionHandler
import appsettings.SettingsRepository

/**
 * What a category listing reads in ActionHandler.fetchCategoryProducts: the handler over the
 * product search service and its request wrapper, and the settings whose feature flags shape the
 * search.
 */
class CategoryShoppingRepository(
    val http: ActionHandler,
    val settingsRepository: SettingsRepository,
)
