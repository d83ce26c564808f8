/*
 * Converts a recommendation result click request body to and from a JSON object through Moshi,
 * pairing each property with a key from the options table. Reading walks the object once. It
 * matches each key by its index in that table, decodes the value with one of the typed adapters
 * built in the constructor, and holds it in a local. The body is built only after the object
 * closes. Writing emits the nineteen keys in the table's order, and every field is set once at
 * construction.
 */
package io.constructor.data.model.recommendations

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class RecommendationResultClickRequestBodyJsonAdapter(moshi: Moshi) : JsonAdapter<RecommendationResultClickRequestBody>() {

    /**
     * The order of these keys fixes the indices matched in fromJson, where 0 is pod_id and 18 is
     * _dt; inserting or reordering a key without renumbering the when branches sends values into
     * the wrong properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "pod_id", "strategy_id", "item_id", "variation_id", "result_id", "num_results_per_page",
        "result_page", "result_count", "result_position_on_page", "c", "i", "s", "key", "ui", "us",
        "analytics_tags", "beacon", "section", "_dt"
    )

    /**
     * The last argument to each moshi.adapter call is a property name used in Moshi's lookup error
     * messages. One adapter per value type is shared by every property of that type.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "podId")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "variationId")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "numResultsPerPage")

    /**
     * Only s uses this non-null Int adapter, so a JSON null for s is rejected instead of stored.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "s")

    private val listOfNullableStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "us")

    private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), emptySet(), "analyticsTags")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "beacon")

    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "_dt")

    /**
     * The capacity of 58 is the exact length of the result: 21 characters of prefix, 36 of the
     * class name and the closing parenthesis.
     */
    override fun toString(): String = buildString(58) {
        append("GeneratedJsonAdapter(").append("RecommendationResultClickRequestBody").append(')')
    }

    /**
     * Required keys are pod_id, strategy_id, item_id, c, i, s, key and us. A JSON null for any of
     * them throws at once, and a missing one throws after the object closes. Optional keys that
     * are left out stay null. When a key repeats, the later value wins, but a later null for a
     * required key still throws, so {"pod_id":"a","pod_id":null} fails even though a value was
     * already read.
     */
    override fun fromJson(reader: JsonReader): RecommendationResultClickRequestBody {
        // Every local starts as null, so after the loop a null required value means its key never
        // appeared.
        var podId: String? = null
        var strategyId: String? = null
        var itemId: String? = null
        var variationId: String? = null
        var resultId: String? = null
        var numResultsPerPage: Int? = null
        var resultPage: Int? = null
        var resultCount: Int? = null
        var resultPositionOnPage: Int? = null
        var c: String? = null
        var i: String? = null
        var s: Int? = null
        var key: String? = null
        var ui: String? = null
        var us: List<String>? = null
        var analyticsTags: Map<String, String>? = null
        var beacon: Boolean? = null
        var section: String? = null
        var dt: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 when the key is not listed.
            when (reader.selectName(options)) {
                0 -> {
                    podId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("podId", "pod_id", reader)
                }
                1 -> {
                    strategyId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("strategyId", "strategy_id", reader)
                }
                2 -> {
                    itemId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("itemId", "item_id", reader)
                }
                3 -> {
                    variationId = nullableStringAdapter.fromJson(reader)
                }
                4 -> {
                    resultId = nullableStringAdapter.fromJson(reader)
                }
                5 -> {
                    numResultsPerPage = nullableIntAdapter.fromJson(reader)
                }
                6 -> {
                    resultPage = nullableIntAdapter.fromJson(reader)
                }
                7 -> {
                    resultCount = nullableIntAdapter.fromJson(reader)
                }
                8 -> {
                    resultPositionOnPage = nullableIntAdapter.fromJson(reader)
                }
                9 -> {
                    c = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("c", "c", reader)
                }
                10 -> {
                    i = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("i", "i", reader)
                }
                11 -> {
                    s = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("s", "s", reader)
                }
                12 -> {
                    key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key", reader)
                }
                13 -> {
                    ui = nullableStringAdapter.fromJson(reader)
                }
                14 -> {
                    us = listOfNullableStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("us", "us", reader)
                }
                15 -> {
                    analyticsTags = nullableMapOfStringStringAdapter.fromJson(reader)
                }
                16 -> {
                    beacon = nullableBooleanAdapter.fromJson(reader)
                }
                17 -> {
                    section = nullableStringAdapter.fromJson(reader)
                }
                18 -> {
                    dt = nullableLongAdapter.fromJson(reader)
                }
                -1 -> {
                    // For an unlisted key, selectName has not consumed the name, so both the name
                    // and its value are skipped. Extra keys are ignored rather than rejected.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any required value still null at this point was absent from the input, so
        // missingProperty reports a missing JSON key rather than a null value.
        return RecommendationResultClickRequestBody(
            podId = podId ?: throw Util.missingProperty("podId", "pod_id", reader),
            strategyId = strategyId ?: throw Util.missingProperty("strategyId", "strategy_id", reader),
            itemId = itemId ?: throw Util.missingProperty("itemId", "item_id", reader),
            variationId = variationId,
            resultId = resultId,
            numResultsPerPage = numResultsPerPage,
            resultPage = resultPage,
            resultCount = resultCount,
            resultPositionOnPage = resultPositionOnPage,
            c = c ?: throw Util.missingProperty("c", "c", reader),
            i = i ?: throw Util.missingProperty("i", "i", reader),
            s = s ?: throw Util.missingProperty("s", "s", reader),
            key = key ?: throw Util.missingProperty("key", "key", reader),
            ui = ui,
            us = us ?: throw Util.missingProperty("us", "us", reader),
            analyticsTags = analyticsTags,
            beacon = beacon,
            section = section,
            _dt = dt,
        )
    }

    /**
     * A null body is refused because this adapter does not handle null at the top level. Optional
     * properties pass their null to the nullable adapters. With the writer's default setting the
     * key is then dropped as well, so an absent optional value reads back as null.
     */
    override fun toJson(writer: JsonWriter, value_: RecommendationResultClickRequestBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("pod_id")
        stringAdapter.toJson(writer, value_.podId)
        writer.name("strategy_id")
        stringAdapter.toJson(writer, value_.strategyId)
        writer.name("item_id")
        stringAdapter.toJson(writer, value_.itemId)
        writer.name("variation_id")
        nullableStringAdapter.toJson(writer, value_.variationId)
        writer.name("result_id")
        nullableStringAdapter.toJson(writer, value_.resultId)
        writer.name("num_results_per_page")
        nullableIntAdapter.toJson(writer, value_.numResultsPerPage)
        writer.name("result_page")
        nullableIntAdapter.toJson(writer, value_.resultPage)
        writer.name("result_count")
        nullableIntAdapter.toJson(writer, value_.resultCount)
        writer.name("result_position_on_page")
        nullableIntAdapter.toJson(writer, value_.resultPositionOnPage)
        writer.name("c")
        stringAdapter.toJson(writer, value_.c)
        writer.name("i")
        stringAdapter.toJson(writer, value_.i)
        writer.name("s")
        intAdapter.toJson(writer, value_.s)
        writer.name("key")
        stringAdapter.toJson(writer, value_.key)
        writer.name("ui")
        nullableStringAdapter.toJson(writer, value_.ui)
        writer.name("us")
        listOfNullableStringAdapter.toJson(writer, value_.us)
        writer.name("analytics_tags")
        nullableMapOfStringStringAdapter.toJson(writer, value_.analyticsTags)
        writer.name("beacon")
        nullableBooleanAdapter.toJson(writer, value_.beacon)
        writer.name("section")
        nullableStringAdapter.toJson(writer, value_.section)
        writer.name("_dt")
        nullableLongAdapter.toJson(writer, value_._dt)
        writer.endObject()
    }
}
