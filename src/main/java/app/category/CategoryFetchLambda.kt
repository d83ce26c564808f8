package app.category

import android.support.v4.media.session.a_2
import app.brands.ActionHandler

// Category requests run on the data source's dispatcher, selected by id.
class CategoryFetchLambda(
    private val dataSource: ActionHandler,
    private val categoryId: String,
    private val id: Int,
) : suspend () -> Any? {

    override suspend fun invoke(): Any? {
        // Id 0 fetches a two-level tree, 1 a single category with zero levels, and any other id a
        // two-level category response.
        when (id) {
            0 -> {
                val api = dataSource.target as CategoryApi
                // mapNotNull drops entries whose conversion yields null.
                return api.getCategoryTree(categoryId, "2").data.mapNotNull {
                    a_2.t(it)
                }
            }
            1 ->
                return a_2.t((dataSource.target as CategoryApi).getCategory(categoryId, "0"))
            else ->
                return a_2.n((dataSource.target as CategoryApi).getCategoryResponse(categoryId, "2"))
        }
    }
}
