package showcase

import app.catalog.filter.toProduct
import app.result.safeApiCall
import app.scroll.UiState
import io.constructor.core.ConstructorIo
import shop.model.AppResult
import shop.model.Showcase

/**
 * The showcases of the search SDK shown beside a search: the "empty-query" recommendation pod for
 * the term, as one showcase titled with the pod's name (none when the pod gives no products).
 */
class ShowcaseUseCase {
    suspend fun fetchConstructorItem(term: String): UiState {
        val result = safeApiCall {
            val response = ConstructorIo.getRecommendationResultsCRT("empty-query", null, 18, null, null, term).response
            val products = response?.results?.mapNotNull { toProduct(it) }.orEmpty()
            if (products.isEmpty()) emptyList()
            else listOf(Showcase(title = response?.pod?.displayName.orEmpty(), products = products, id = response?.pod?.id))
        }
        return UiState(result.data, result.error)
    }

    /** The product page's showcase: the products like [productId] (the recommendation pod for the item). */
    suspend fun getProductShowcases(productId: String): AppResult =
        safeApiCall {
            val response = ConstructorIo.getRecommendationResultsCRT("product-page", null, 18, null, productId).response
            val products = response?.results?.mapNotNull { toProduct(it) }.orEmpty()
            if (products.isEmpty()) emptyList()
            else listOf(Showcase(title = response?.pod?.displayName.orEmpty(), products = products, id = response?.pod?.id))
        }
}
