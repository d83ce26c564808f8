package search2

import app.analytics4.ConstructorTracker
import app.result.safeApiCall
import io.constructor.core.ConstructorIo
import shop.model.AppResult
import shop.model.SearchParams

/**
 * The search through the search SDK: its tracker, the SDK itself, and a term's page (the results' launchSearch).
 */
class SearchRepository(
    val constructorService: ConstructorTracker,
) {
    val constructorIo: ConstructorIo get() = ConstructorIo

    /** A page of [params] (a SearchPage) or the error. */
    suspend fun launchSearch(params: SearchParams): AppResult = safeApiCall { searchPage(constructorIo, params) }
}
