// Stand-in for io.constructor.data.model.recommendations.RecommendationsResponse of the
// Constructor.io Android SDK (not served by the registry): the results of one recommendation pod.
package io.constructor.data.model.recommendations

import io.constructor.data.model.common.Result

data class RecommendationsResponse(
    val response: RecommendationsResponseInner?,
    val resultId: String?,
    val rawData: String? = null,
)

data class RecommendationsResponseInner(
    val pod: Pod?,
    val results: List<Result>?,
    val resultCount: Int,
)

data class Pod(
    val id: String,
    val displayName: String?,
)
