package app.category

import app.brands.ActionHandler
import app.core.TaggedDispatcher
import app.giftwrap.SuspendTask
import appsettings.SettingsRepository
import search2.SearchRepository
import shop.model.AppResult
import shop.model.Category

class CategoryRepository(
    private val httpDataSource: ActionHandler,
    private val remoteDataSource: SearchRepository,
    private val settingsRepository: SettingsRepository,
) {

    /**
     * Holds only a non-empty result, so failures and empty lists are fetched again on the next
     * call.
     */
    private var cachedCategories: AppResult<List<Category>>? = null

    suspend fun loadCategories(): AppResult<List<Category>> {
        // The cast runs before the cache check, so a wrong payload type throws even when a cached
        // result exists.
        val dispatcher = httpDataSource.payload as TaggedDispatcher
        if (cachedCategories?.data != null) {
            return cachedCategories!!
        }
        val rootCategoriesResponse =
            dispatcher.runOnDispatcher(SuspendTask(12, httpDataSource))
                as AppResult<List<Category>>
        // With no root categories, no tree request is made and the result is returned as is.
        if (rootCategoriesResponse.data == null || rootCategoriesResponse.data!!.isEmpty()) {
            return rootCategoriesResponse
        }
        // Ids "a" and "b" become "(a,b)", sent as a single path segment.
        val ids = rootCategoriesResponse.data!!.map { it.id }.joinToString(",", "(", ")") { it }
        val response = dispatcher.runOnDispatcher {
            val api = httpDataSource.target as CategoryApi
            api.getCategoryTree(ids, "2").data.mapNotNull {
                toCategory(it)
            }
        }
        response.data?.takeIf { it.isNotEmpty() }?.let {
            cachedCategories = response
        }
        return response
    }
}
