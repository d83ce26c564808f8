/*
 * Converts between JSON objects and RecommendationsResponse using Moshi's streaming reader and
 * writer. The constructor takes one sub-adapter per field type from the given Moshi instance.
 * fromJson matches each key against a fixed options table, hands the value to the matching
 * sub-adapter and builds the response once the object closes. toJson writes the same four keys in
 * a fixed order.
 */
package io.constructor.data.model.recommendations

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class RecommendationsResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RecommendationsResponse>() {
    /**
     * Key order here sets the indices selectName returns, so the when branches in fromJson must
     * stay aligned with it. The key "rawData" is matched exactly as written, unlike the snake_case
     * "result_id".
     */
    private val options: JsonReader.Options = JsonReader.Options.of("response", "result_id",
        "request", "rawData")

    private val nullableRecommendationsResponseInnerAdapter:
            JsonAdapter<RecommendationsResponseInner?> =
        moshi.adapter(RecommendationsResponseInner::class.java, emptySet(), "response")

    /**
     * Shared by result_id and rawData, since both are nullable strings.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "resultId")

    /**
     * Values of request decode through Moshi's built-in Object handling, so JSON numbers arrive as
     * Double and nested objects as maps.
     */
    private val nullableMapOfStringNullableAnyAdapter: JsonAdapter<Map<String, Any?>?> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java),
            emptySet(), "request")

    /**
     * Capacity 45 is the exact length: 21 for the prefix, 23 for the type name and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("RecommendationsResponse").append(')') }

    override fun fromJson(reader: JsonReader): RecommendationsResponse {
        // Every field starts null, so a key absent from the input stays null, and a repeated key
        // keeps its last value.
        var response: RecommendationsResponseInner? = null
        var resultId: String? = null
        var request: Map<String, Any?>? = null
        var rawData: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> response = nullableRecommendationsResponseInnerAdapter.fromJson(reader)
                1 -> resultId = nullableStringAdapter.fromJson(reader)
                2 -> request = nullableMapOfStringNullableAnyAdapter.fromJson(reader)
                3 -> rawData = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys give -1. Skipping both the name and the value moves the reader
                    // to the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return RecommendationsResponse(
            response = response,
            resultId = resultId,
            request = request,
            rawData = rawData
        )
    }

    override fun toJson(writer: JsonWriter, value_: RecommendationsResponse?) {
        // All four names are always written. Whether null values and their names reach the output
        // depends on the writer's serializeNulls setting.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("response")
        nullableRecommendationsResponseInnerAdapter.toJson(writer, value_.response)
        writer.name("result_id")
        nullableStringAdapter.toJson(writer, value_.resultId)
        writer.name("request")
        nullableMapOfStringNullableAnyAdapter.toJson(writer, value_.request)
        writer.name("rawData")
        nullableStringAdapter.toJson(writer, value_.rawData)
        writer.endObject()
    }
}
