// Stand-in for io.constructor.data.model.common.Result and ResultData of the Constructor.io Android
// SDK (not served by the registry): one search, browse, autocomplete or recommendation result.
package io.constructor.data.model.common

data class Result(
    val value: String,
    val data: ResultData,
    val variations: List<Result>? = null,
    val matchedTerms: List<String>? = null,
    val isSlotted: Boolean? = null,
)

/** id, image_url and url of a result; metadata holds every field of the result's data. */
data class ResultData(
    val id: String?,
    val imageUrl: String?,
    val url: String?,
    val metadata: Map<String, Any?>?,
)
