/*
 * Constructing it hands a newly made AppResult<Category> to ComposeUtils.track, and nothing else
 * runs.
 */
package app.category

import app.brands.ActionHandler
import app.compose.ComposeUtils
import appsettings.SettingsRepository
import shop.model.AppResult
import shop.model.Category

class CategoryInitializer(
    private val dataSource: ActionHandler,
    private val settingsRepository: SettingsRepository,
) {
    init {
        ComposeUtils.track(AppResult<Category>())
    }
}
