/*
 * Loads products by running a SuspendTask built with code 11 and the handler on the handler's
 * dispatcher, and keeps the first result with data for later calls.
 */
package app.brands

import app.core.TaggedDispatcher
import app.giftwrap.SuspendTask
import shop.model.AppResult
import appsettings.SettingsRepository

class ProductRepository(
    private val dataSource: ActionHandler,
    private val settingsRepository: SettingsRepository
) {

    private var cachedProducts: AppResult = AppResult()

    suspend fun loadProducts(): AppResult {
        if (cachedProducts.data != null) return cachedProducts

        val result = (dataSource.payload as TaggedDispatcher).runOnDispatcher(SuspendTask(11, dataSource)) as AppResult

        // Results lacking data are returned without caching, so a later call retries.
        if (result.data == null) {
            return result
        }

        cachedProducts = result

        return cachedProducts

    }

}
