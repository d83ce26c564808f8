/*
 * Each lambda calls Constructor's recommendation endpoint for one pod and returns the results as
 * Any, so callers must cast. A missing response or result list yields an empty list rather than
 * null.
 */
package app.search2

import io.constructor.core.ConstructorIo
import app.catalog.filter.toProduct
import shop.model.ProductSearch

/**
 * Asks the "popular-searches" pod for 10 results in the "Search Suggestions" section and returns
 * their plain values as strings.
 */
class RecommendationsFetchLambda(
    private val constructorIo: ConstructorIo
) : suspend () -> Any {
        override suspend operator fun invoke(): Any {
                val response =
                    constructorIo.getRecommendationResultsCRT("popular-searches", null, 10, "Search Suggestions")
                return response.response?.results?.map { it.value } ?: listOf<String>()

        }
        }

/**
 * Asks the "basket" pod for 18 results and keeps only those that toProduct turns into a non-null
 * product.
 */
class BasketRecommendationsFetchLambda(
    private val constructorIo: ConstructorIo
) : suspend () -> Any {
        override suspend operator fun invoke(): Any {
                val response =
                    constructorIo.getRecommendationResultsCRT("basket", null, 18)
                return response.response?.results?.mapNotNull { toProduct(it) } ?: listOf<ProductSearch>()
        }
}

/**
 * This works like the basket fetch on the "empty-query" pod, and also passes the given term along.
 */
class EmptyQueryRecommendationsFetchLambda(
    private val constructorIo: ConstructorIo,
    private val term: String
) : suspend () -> Any {
        override suspend operator fun invoke(): Any {
                val response =
                    constructorIo.getRecommendationResultsCRT("empty-query", null, 18, null, null, term)
                return response.response?.results?.mapNotNull { toProduct(it) } ?: listOf<ProductSearch>()
        }
}

/**
 * The pod id comes from the caller, so one class serves any product pod with 18 results.
 */
class PodRecommendationsFetchLambda(
    private val constructorIo: ConstructorIo,
    private val podId: String
) : suspend () -> Any {
        override suspend operator fun invoke(): Any {
                val response =
                    constructorIo.getRecommendationResultsCRT(podId, null, 18)
                return response.response?.results?.mapNotNull { toProduct(it) } ?: listOf<ProductSearch>()
        }
}

/**
 * Queries the "pdp-1" pod with the given item id to get 18 products related to that item.
 */
class ProductRecommendationsFetchLambda(
    private val constructorIo: ConstructorIo,
    private val itemId: String
) : suspend () -> Any {
        override suspend operator fun invoke(): Any {
                val response =
                    constructorIo.getRecommendationResultsCRT("pdp-1", null, 18, null, itemId)
                return response.response?.results?.mapNotNull { toProduct(it) } ?: listOf<ProductSearch>()
        }
}
