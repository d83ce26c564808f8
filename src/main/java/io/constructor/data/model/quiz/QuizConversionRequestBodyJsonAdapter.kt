/*
 * Converts a QuizConversionRequestBody to and from a JSON object whose keys map onto its
 * properties, using Moshi. fromJson walks the object once and matches each key by its position in
 * options. It decodes each value with one of seven shared delegate adapters taken from the Moshi
 * instance given at construction, and builds the body only after the object closes. Required
 * properties fail on an explicit null during the walk and fail after it if absent, while optional
 * ones stay null. toJson writes all twenty keys in a fixed order through the same delegates, so
 * both directions must change together when a property is added.
 */
package io.constructor.data.model.quiz

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class QuizConversionRequestBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<QuizConversionRequestBody>() {
    /**
     * The position of each name is the branch number in fromJson's when, e.g. "quiz_id" selects 0
     * and "_dt" selects 19; reordering or inserting a name without renumbering the branches sends
     * values into the wrong properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("quiz_id", "quiz_version_id", "quiz_session_id",
            "display_name", "type", "is_custom_type", "item_id", "item_name", "variation_id",
            "revenue", "c", "i", "s", "key", "ui", "us", "analytics_tags", "beacon", "section",
            "_dt")

    /**
     * Shared by every required String property, not just quizId; the last argument only labels the
     * property for Moshi's lookup errors, as in the other delegates.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "quizId")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "displayName")

    /**
     * Looked up by the boxed Boolean type so that a JSON null can come back as Kotlin null; shared
     * by isCustomType and beacon.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "isCustomType")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "s")

    /**
     * Elements may be null, but the list itself is required (see branch 15).
     */
    private val listOfNullableStringAdapter: JsonAdapter<List<String?>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "us")

    private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
            moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
            String::class.java), emptySet(), "analyticsTags")

    /**
     * Boxed Long, so _dt stays null when the key is absent or null.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
            emptySet(), "_dt")

    /**
     * The capacity 47 is the exact length of the result: 21 for the prefix, 25 for the class name
     * and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("QuizConversionRequestBody").append(')') }

    /**
     * Every local starts null, so after the loop null means either absent or, for optional
     * properties, explicit null; a repeated key simply overwrites the earlier value.
     */
    override fun fromJson(reader: JsonReader): QuizConversionRequestBody {
        var quizId: String? = null
        var quizVersionId: String? = null
        var quizSessionId: String? = null
        var displayName: String? = null
        var type: String? = null
        var isCustomType: Boolean? = null
        var itemId: String? = null
        var itemName: String? = null
        var variationId: String? = null
        var revenue: String? = null
        var c: String? = null
        var i: String? = null
        var s: Int? = null
        var key: String? = null
        var ui: String? = null
        var us: List<String?>? = null
        var analyticsTags: Map<String, String>? = null
        var beacon: Boolean? = null
        var section: String? = null
        var _dt: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A required property given an explicit JSON null throws at once, naming both the
                // Kotlin and the JSON name; absence is only detected at construction below.
                0 -> quizId = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("quizId", "quiz_id", reader)
                1 -> quizVersionId = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("quizVersionId", "quiz_version_id", reader)
                2 -> quizSessionId = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("quizSessionId", "quiz_session_id", reader)
                3 -> displayName = nullableStringAdapter.fromJson(reader)
                4 -> type = nullableStringAdapter.fromJson(reader)
                5 -> isCustomType = nullableBooleanAdapter.fromJson(reader)
                6 -> itemId = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("itemId", "item_id", reader)
                7 -> itemName = nullableStringAdapter.fromJson(reader)
                8 -> variationId = nullableStringAdapter.fromJson(reader)
                9 -> revenue = nullableStringAdapter.fromJson(reader)
                10 -> c = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("c", "c",
                        reader)
                11 -> i = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("i", "i",
                        reader)
                12 -> s = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("s", "s", reader)
                13 -> key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key",
                        reader)
                14 -> ui = nullableStringAdapter.fromJson(reader)
                // Null entries are kept, e.g. ["a", null] decodes to a two-element list, but a
                // null list is rejected.
                15 -> us = listOfNullableStringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("us", "us", reader)
                16 -> analyticsTags = nullableMapOfStringStringAdapter.fromJson(reader)
                17 -> beacon = nullableBooleanAdapter.fromJson(reader)
                18 -> section = nullableStringAdapter.fromJson(reader)
                19 -> _dt = nullableLongAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName returned -1 for a name not in options; both the name and its
                    // whole value, nested arrays or objects included, must be consumed so the next
                    // hasNext sees the following key.
                    reader.skipValue()
                }
            }
        }
        // Closes the object before any missing-property check, so an error is only raised once the
        // object has been fully read.
        reader.endObject()
        // Absent required values throw in argument order, so only the first one is reported; e.g.
        // an object lacking both quiz_id and key reports quizId.
        return QuizConversionRequestBody(
                quizId = quizId ?: throw Util.missingProperty("quizId", "quiz_id", reader),
                quizVersionId = quizVersionId ?: throw Util.missingProperty("quizVersionId",
                "quiz_version_id", reader),
                quizSessionId = quizSessionId ?: throw Util.missingProperty("quizSessionId",
                "quiz_session_id", reader),
                displayName = displayName,
                type = type,
                isCustomType = isCustomType,
                itemId = itemId ?: throw Util.missingProperty("itemId", "item_id", reader),
                itemName = itemName,
                variationId = variationId,
                revenue = revenue,
                c = c ?: throw Util.missingProperty("c", "c", reader),
                i = i ?: throw Util.missingProperty("i", "i", reader),
                s = s ?: throw Util.missingProperty("s", "s", reader),
                key = key ?: throw Util.missingProperty("key", "key", reader),
                ui = ui,
                us = us ?: throw Util.missingProperty("us", "us", reader),
                analyticsTags = analyticsTags,
                beacon = beacon,
                section = section,
                _dt = _dt
        )
    }

    /**
     * A null body is refused outright rather than written as JSON null; a nullSafe() wrapper deals
     * with null before this method is reached.
     */
    override fun toJson(writer: JsonWriter, value_: QuizConversionRequestBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key, required or optional, is written in the same order as options; optional nulls
        // go to the nullable delegates, and whether they appear as null depends on the writer's
        // serializeNulls setting.
        writer.beginObject()
        writer.name("quiz_id")
        stringAdapter.toJson(writer, value_.quizId)
        writer.name("quiz_version_id")
        stringAdapter.toJson(writer, value_.quizVersionId)
        writer.name("quiz_session_id")
        stringAdapter.toJson(writer, value_.quizSessionId)
        writer.name("display_name")
        nullableStringAdapter.toJson(writer, value_.displayName)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)
        writer.name("is_custom_type")
        nullableBooleanAdapter.toJson(writer, value_.isCustomType)
        writer.name("item_id")
        stringAdapter.toJson(writer, value_.itemId)
        writer.name("item_name")
        nullableStringAdapter.toJson(writer, value_.itemName)
        writer.name("variation_id")
        nullableStringAdapter.toJson(writer, value_.variationId)
        writer.name("revenue")
        nullableStringAdapter.toJson(writer, value_.revenue)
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
        // Null entries in the list are written in place as JSON null.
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
