/*
 * Loads the category menu in two requests run through the data source's TaggedDispatcher. It
 * fetches the root categories, joins their ids into one parenthesized list and asks for two tree
 * levels below all of them at once. The first non-empty result is kept and returned on later
 * calls.
 */
package app.category

import app.brands.ActionHandler
import app.core.TaggedDispatcher
import appsettings.SettingsRepository
import search2.SearchRepository
import shop.model.AppResult
import shop.model.Category

class CategoryRepository(
    val httpDataSource: ActionHandler,
    private val remoteDataSource: SearchRepository,
    private val settingsRepository: SettingsRepository,
) {

    /**
     * Set only when the tree load yields a non-empty list, so empty or null results are fetched
     * again on the next call.
     */
    private var cachedCategories: AppResult? = null

    suspend fun loadCategories(): AppResult {
        val dispatcher = httpDataSource.payload as TaggedDispatcher
        if (cachedCategories?.data != null) {
            return cachedCategories!!
        }
        val rootCategoriesResponse =
            dispatcher.runOnDispatcher { toCategories((httpDataSource.target as CategoryApi).getRootCategories()) }
        if (rootCategoriesResponse.data == null || (rootCategoriesResponse.data as List<*>).isEmpty()) {
            // An empty or missing root list is returned as is, with no tree request.
            return rootCategoriesResponse
        }
        // Root ids a and b become the path segment (a,b).
        val ids = (rootCategoriesResponse.data as List<Category>).map { it.id }.joinToString(",", "(", ")") { it }
        val response = dispatcher.runOnDispatcher {
            val api = httpDataSource.target as CategoryApi
            api.getCategoryTree(ids, "2").data.mapNotNull {
                toCategory(it)
            }
        }
        (response.data as List<*>?)?.takeIf { it.isNotEmpty() }?.let {
            cachedCategories = response
        }
        return response
    }
}
