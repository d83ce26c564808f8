/*
 * Loads brands through BrandService on the handler's dispatcher, converting them with toBrands,
 * and caches the first result that has data so later calls skip the network.
 */
package app.brands

import app.core.TaggedDispatcher
import shop.model.AppResult
import appsettings.SettingsRepository
import search2.SearchRepository

class BrandRepository(
    private val httpDataSource: ActionHandler,
    private val remoteDataSource: SearchRepository,
    private val settingsRepository: SettingsRepository
) {

    private var cachedBrands: AppResult = AppResult()

    suspend fun loadBrands(): AppResult {
        if (cachedBrands.data != null) return cachedBrands

        val result = (httpDataSource.payload as TaggedDispatcher).runOnDispatcher { toBrands((httpDataSource.target as BrandService).fetchBrands()) } as AppResult

        // A result without data is handed back uncached, so the next call fetches again.
        if (result.data == null) {
            return result
        }

        cachedBrands = result

        return cachedBrands
    }
}
