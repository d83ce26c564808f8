/*
 * Holds a browse collection's display name, id and optional free-form data map, serializable and
 * mapped to JSON by Moshi.
 */
package io.constructor.data.model.browse

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * CollectionJsonAdapter throws if display_name or id is missing or null, but data may be absent.
 */
@JsonClass(generateAdapter = true)
data class Collection(
    @Json(name = "data") val data: Map<String, Any>?,
    @Json(name = "display_name") val displayName: String,
    @Json(name = "id") val id: String,
) : Serializable
