/*
 * Converts QuizResultLoadRequestBody to and from a JSON object with snake_case keys, using Moshi.
 * The constructor gets one delegate adapter per distinct field type from the shared Moshi
 * instance, and fromJson and toJson send each field through the matching delegate. Reading matches
 * each key against a fixed options table by index and collects the values in locals. The body is
 * built only after the whole object is consumed, so missing required fields are reported at that
 * point. Writing emits every field in the same order as the options table.
 */
package io.constructor.data.model.quiz

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("ImplicitNullableNothingType")
class QuizResultLoadRequestBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<QuizResultLoadRequestBody>() {

    /**
     * Keys are matched by position, and the index from selectName picks the branch in fromJson:
     * "quiz_id" is 0, "s" is 9 and "_dt" is 16. Reordering this list means renumbering the when
     * branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("quiz_id", "quiz_version_id",
            "quiz_session_id", "url", "result_page", "result_count", "result_id", "c", "i", "s",
            "key", "ui", "us", "analytics_tags", "beacon", "section", "_dt")

    /**
     * Shared by every required string field: quiz_id, quiz_version_id, quiz_session_id, url, c, i
     * and key. The last argument is only the property name Moshi uses in error messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "quizId")

    /**
     * Uses the boxed Int type so a JSON null can be read into resultPage and resultCount.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
            emptySet(), "resultPage")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet(), "resultId")

    /**
     * Primitive Int adapter for s, the only required numeric field.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(), "s")

    /**
     * The list itself is required in fromJson, but its elements may be null.
     */
    private val listOfNullableStringAdapter: JsonAdapter<List<String?>> =
            moshi.adapter<List<String?>>(Types.newParameterizedType(List::class.java,
            String::class.java), emptySet(), "us")

    private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
            moshi.adapter<Map<String, String>?>(Types.newParameterizedType(Map::class.java,
            String::class.java, String::class.java), emptySet(), "analyticsTags")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "beacon")

    private val nullableLongAdapter: JsonAdapter<Long?> =
            moshi.adapter<Long?>(Long::class.javaObjectType, emptySet(), "_dt")

    override fun toString(): String {
        // The capacity of 47 is exactly the length of the built string: 21 characters for the
        // prefix and opening parenthesis, 25 for the type name and 1 for the closing parenthesis.
        return buildString(47) {
                append("GeneratedJsonAdapter(").append("QuizResultLoadRequestBody").append(')') }
    }

    /**
     * Keys may come in any order. For a repeated key the last value wins, because each branch
     * simply overwrites its local. Optional fields that are absent stay null.
     */
    override fun fromJson(reader: JsonReader): QuizResultLoadRequestBody {
        reader.beginObject()
        var quizId: String? = null
        var quizVersionId: String? = null
        var quizSessionId: String? = null
        var url: String? = null
        var resultPage: Int? = null
        var resultCount: Int? = null
        var resultId: String? = null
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
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is skipped together with its value, so the reader stays
                    // positioned on the next property.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null for a required field fails here with Moshi's
                    // unexpected-null error, which names both the Kotlin property and the JSON
                    // key.
                    quizId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("quizId",
                            "quiz_id", reader)
                }
                1 -> {
                    quizVersionId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "quizVersionId", "quiz_version_id", reader)
                }
                2 -> {
                    quizSessionId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "quizSessionId", "quiz_session_id", reader)
                }
                3 -> {
                    url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url",
                            reader)
                }
                4 -> {
                    // Optional fields accept both an absent key and an explicit null, and either
                    // way the local stays null.
                    resultPage = nullableIntAdapter.fromJson(reader)
                }
                5 -> {
                    resultCount = nullableIntAdapter.fromJson(reader)
                }
                6 -> {
                    resultId = nullableStringAdapter.fromJson(reader)
                }
                7 -> {
                    c = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("c", "c", reader)
                }
                8 -> {
                    i = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("i", "i", reader)
                }
                9 -> {
                    s = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("s", "s", reader)
                }
                10 -> {
                    key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key",
                            reader)
                }
                11 -> {
                    ui = nullableStringAdapter.fromJson(reader)
                }
                12 -> {
                    // A null list fails immediately, while a missing "us" key is caught only at
                    // construction below.
                    us = listOfNullableStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("us",
                            "us", reader)
                }
                13 -> {
                    analyticsTags = nullableMapOfStringStringAdapter.fromJson(reader)
                }
                14 -> {
                    beacon = nullableBooleanAdapter.fromJson(reader)
                }
                15 -> {
                    section = nullableStringAdapter.fromJson(reader)
                }
                16 -> {
                    _dt = nullableLongAdapter.fromJson(reader)
                }
            }
        }
        // Required fields are checked only after endObject. So an object lacking "url", for
        // example, is fully consumed before the missing-property error is thrown.
        reader.endObject()
        return QuizResultLoadRequestBody(
            quizId = quizId ?: throw Util.missingProperty("quizId", "quiz_id", reader),
            quizVersionId = quizVersionId ?: throw Util.missingProperty("quizVersionId",
                    "quiz_version_id", reader),
            quizSessionId = quizSessionId ?: throw Util.missingProperty("quizSessionId",
                    "quiz_session_id", reader),
            url = url ?: throw Util.missingProperty("url", "url", reader),
            resultPage = resultPage,
            resultCount = resultCount,
            resultId = resultId,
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
     * The adapter itself rejects a null value, so callers that need null support wrap it with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: QuizResultLoadRequestBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every key is written even when its value is null. Whether null-valued entries appear in
        // the output depends on the writer's serializeNulls setting.
        writer.name("quiz_id")
        stringAdapter.toJson(writer, value_.quizId)
        writer.name("quiz_version_id")
        stringAdapter.toJson(writer, value_.quizVersionId)
        writer.name("quiz_session_id")
        stringAdapter.toJson(writer, value_.quizSessionId)
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.name("result_page")
        nullableIntAdapter.toJson(writer, value_.resultPage)
        writer.name("result_count")
        nullableIntAdapter.toJson(writer, value_.resultCount)
        writer.name("result_id")
        nullableStringAdapter.toJson(writer, value_.resultId)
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
        // analyticsTags may be null as a whole, and the map adapter then writes a null value
        // rather than an empty object.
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
