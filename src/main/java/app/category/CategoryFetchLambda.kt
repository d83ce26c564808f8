/*
 * A suspend function object whose id picks one CategoryApi request on the data source's target and
 * converts the response with toCategory or toCategories.
 */
package app.category

import app.brands.ActionHandler

// Category requests run on the data source's dispatcher, selected by id.
class CategoryFetchLambda(
    private val dataSource: ActionHandler,
    private val categoryId: String,
    private val id: Int,
) : suspend () -> Any? {

    override suspend fun invoke(): Any? {
        when (id) {
            0 -> {
                val api = dataSource.target as CategoryApi
                // Id 0 reads two levels below the id and drops entries that toCategory maps to
                // null.
                return api.getCategoryTree(categoryId, "2").data.mapNotNull {
                    toCategory(it)
                }
            }
            // Id 1 fetches only the node itself (levels 0), and any other id fetches two levels as
            // a CategoryResponse.
            1 ->
                return toCategory((dataSource.target as CategoryApi).getCategory(categoryId, "0"))
            else ->
                return toCategories((dataSource.target as CategoryApi).getCategoryResponse(categoryId, "2"))
        }
    }
}
