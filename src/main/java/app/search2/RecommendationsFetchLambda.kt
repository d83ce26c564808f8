package app.search2

import io.constructor.core.ConstructorIo
import kotlin.collections.i_2

class RecommendationsFetchLambda(
    private val constructorIo: ConstructorIo
) : suspend () -> Any {
        override suspend operator fun invoke(): Any {
                // Asks the popular-searches pod for 10 results from the Search Suggestions
                // section. A null response or result list gives an empty list.
                val response =
                    constructorIo.getRecommendationResultsCRT("popular-searches", null, 10, "Search Suggestions")
                return response.response?.results?.map { it.value } ?: listOf()

        }
        }

/**
 * The basket, empty-query, pod and product fetchers all ask for 18 results. They differ only in
 * pod id and in the extra term or item id argument.
 */
class BasketRecommendationsFetchLambda(
    private val constructorIo: ConstructorIo
) : suspend () -> Any {
        override suspend operator fun invoke(): Any {
                val response =
                    constructorIo.getRecommendationResultsCRT("basket", null, 18)
                return i_2.j(android.support.v4.media.session.a_2.o(response))
        }
}

class EmptyQueryRecommendationsFetchLambda(
    private val constructorIo: ConstructorIo,
    private val term: String
) : suspend () -> Any {
        override suspend operator fun invoke(): Any {
                val response =
                    constructorIo.getRecommendationResultsCRT("empty-query", null, 18, null, null, term)
                return i_2.j(android.support.v4.media.session.a_2.o(response))
        }
}

class PodRecommendationsFetchLambda(
    private val constructorIo: ConstructorIo,
    private val podId: String
) : suspend () -> Any {
        override suspend operator fun invoke(): Any {
                val response =
                    constructorIo.getRecommendationResultsCRT(podId, null, 18)
                return i_2.j(android.support.v4.media.session.a_2.o(response))
        }
}

class ProductRecommendationsFetchLambda(
    private val constructorIo: ConstructorIo,
    private val itemId: String
) : suspend () -> Any {
        override suspend operator fun invoke(): Any {
                val response =
                    constructorIo.getRecommendationResultsCRT("pdp-1", null, 18, null, itemId)
                return i_2.j(android.support.v4.media.session.a_2.o(response))
        }
}
