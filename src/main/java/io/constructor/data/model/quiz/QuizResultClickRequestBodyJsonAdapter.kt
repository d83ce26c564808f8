/*
 * Converts QuizResultClickRequestBody values to and from JSON objects with Moshi, mapping each
 * JSON key to one constructor parameter. The constructor gets one delegate adapter per value type
 * from the given Moshi instance. Both fromJson and toJson send every field through those shared
 * adapters. Reading collects fields into local nullable variables in any key order, then checks
 * that the required ones were seen before building the object. Writing passes all twenty-one keys
 * to the writer in a fixed order.
 */
package io.constructor.data.model.quiz

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class QuizResultClickRequestBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<QuizResultClickRequestBody>() {

    /**
     * Position in this list is the index that selectName returns, so the when branches in fromJson
     * depend on this order. For example, "item_id" is at index 8 and is handled by branch 8;
     * inserting a name in the middle would shift every later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "quiz_id", 
        "quiz_version_id", 
        "quiz_session_id", 
        "result_page", 
        "result_count",
        "num_results_per_page", 
        "result_position_on_page", 
        "result_id", 
        "item_id", 
        "item_name",
        "variation_id",
        "c", 
        "i", 
        "s", 
        "key", 
        "ui", 
        "us", 
        "analytics_tags", 
        "beacon", 
        "section", 
        "_dt"
    )

    /**
     * The third argument to moshi.adapter is a field name used in error and path messages. This
     * one adapter instance serves every required String field, not only quizId.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "quizId"
    )

    /**
     * Uses the boxed Integer type so JSON null can be read and written for the optional numeric
     * fields.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType, emptySet(), "resultPage"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "resultId"
    )

    /**
     * Primitive int adapter, used only for s, which must be present and non-null.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType, emptySet(), "s"
    )

    private val listOfNullableStringAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "us"
    )

    /**
     * Nullable map adapter for analytics_tags; an absent key and an explicit null both leave the
     * field null.
     */
    private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> = moshi.adapter(
        Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), emptySet(), "analyticsTags"
    )

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType, emptySet(), "beacon"
    )

    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(
        Long::class.javaObjectType, emptySet(), "_dt"
    )

    override fun toString(): String = "GeneratedJsonAdapter(QuizResultClickRequestBody)"

    /**
     * Accepts keys in any order. When a key appears twice, the later value replaces the earlier
     * one because each branch simply reassigns its variable.
     */
    override fun fromJson(reader: JsonReader): QuizResultClickRequestBody {
        reader.beginObject()

        // Every local starts null so that, after the loop, null means "never seen" for required
        // fields and "absent or null" for optional ones.
        var quizId: String? = null
        var quizVersionId: String? = null
        var quizSessionId: String? = null
        var resultPage: Int? = null
        var resultCount: Int? = null
        var numResultsPerPage: Int? = null
        var resultPositionOnPage: Int? = null
        var resultId: String? = null
        var itemId: String? = null
        var itemName: String? = null
        
        var variationId: String? = null
        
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

        while (reader.hasNext()) {
            // selectName matches the next name against options and returns its index, or -1 when
            // the name is not listed.
            when (reader.selectName(options)) {
                // Required string fields reject an explicit JSON null at once, reporting both the
                // Kotlin name and the JSON key.
                0 -> quizId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("quizId", "quiz_id", reader)
                1 -> quizVersionId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("quizVersionId", "quiz_version_id", reader)
                2 -> quizSessionId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("quizSessionId", "quiz_session_id", reader)
                // Optional fields accept JSON null and keep the value null, the same as if the key
                // were missing.
                3 -> resultPage = nullableIntAdapter.fromJson(reader)
                4 -> resultCount = nullableIntAdapter.fromJson(reader)
                5 -> numResultsPerPage = nullableIntAdapter.fromJson(reader)
                6 -> resultPositionOnPage = nullableIntAdapter.fromJson(reader)
                7 -> resultId = nullableStringAdapter.fromJson(reader)
                8 -> itemId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("itemId", "item_id", reader)
                9 -> itemName = nullableStringAdapter.fromJson(reader)
                10 -> variationId = nullableStringAdapter.fromJson(reader)
                
                11 -> c = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("c", "c", reader)
                12 -> i = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("i", "i", reader)
                13 -> s = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("s", "s", reader)
                14 -> key = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("key", "key", reader)
                15 -> ui = nullableStringAdapter.fromJson(reader)
                // us is read as a list of strings; a null here fails just like the required
                // strings.
                16 -> us = listOfNullableStringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("us", "us", reader)
                17 -> analyticsTags = nullableMapOfStringStringAdapter.fromJson(reader)
                18 -> beacon = nullableBooleanAdapter.fromJson(reader)
                19 -> section = nullableStringAdapter.fromJson(reader)
                20 -> dt = nullableLongAdapter.fromJson(reader)
                -1 -> {
                    // selectName leaves an unknown name unconsumed, so both the name and its value
                    // must be skipped to keep the reader on the next key. Unknown keys are thus
                    // ignored, not rejected.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // Required fields that never appeared throw here. For example, an object without "key"
        // throws for key even if every other required key was present.
        return QuizResultClickRequestBody(
            quizId = quizId ?: throw Util.missingProperty("quizId", "quiz_id", reader),
            quizVersionId = quizVersionId ?: throw Util.missingProperty("quizVersionId", "quiz_version_id", reader),
            quizSessionId = quizSessionId ?: throw Util.missingProperty("quizSessionId", "quiz_session_id", reader),
            resultPage = resultPage,
            resultCount = resultCount,
            numResultsPerPage = numResultsPerPage,
            resultPositionOnPage = resultPositionOnPage,
            resultId = resultId,
            itemId = itemId ?: throw Util.missingProperty("itemId", "item_id", reader),
            itemName = itemName,
            variationId = variationId,
            
            c = c ?: throw Util.missingProperty("c", "c", reader),
            i = i ?: throw Util.missingProperty("i", "i", reader),
            s = s ?: throw Util.missingProperty("s", "s", reader),
            key = key ?: throw Util.missingProperty("key", "key", reader),
            ui = ui,
            us = us ?: throw Util.missingProperty("us", "us", reader),
            analyticsTags = analyticsTags,
            beacon = beacon,
            section = section,
            _dt = dt
        )
    }

    /**
     * A null body is rejected instead of written; callers wanting null output must wrap this
     * adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: QuizResultClickRequestBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()

        // Required fields pass their non-null values straight to the shared adapters.
        writer.name("quiz_id")
        stringAdapter.toJson(writer, value_.quizId)
        
        writer.name("quiz_version_id")
        stringAdapter.toJson(writer, value_.quizVersionId)
        
        writer.name("quiz_session_id")
        stringAdapter.toJson(writer, value_.quizSessionId)
        
        writer.name("result_page")
        // For nullable fields, the writer's serializeNulls setting decides whether a null value
        // produces "result_page": null or drops the key.
        nullableIntAdapter.toJson(writer, value_.resultPage)

        writer.name("result_count")
        nullableIntAdapter.toJson(writer, value_.resultCount)

        writer.name("num_results_per_page")
        nullableIntAdapter.toJson(writer, value_.numResultsPerPage)

        writer.name("result_position_on_page")
        nullableIntAdapter.toJson(writer, value_.resultPositionOnPage)

        writer.name("result_id")
        nullableStringAdapter.toJson(writer, value_.resultId)

        writer.name("item_id")
        stringAdapter.toJson(writer, value_.itemId)

        writer.name("item_name")
        nullableStringAdapter.toJson(writer, value_.itemName)

        writer.name("variation_id")
        nullableStringAdapter.toJson(writer, value_.variationId)

        
        writer.name("c")
        stringAdapter.toJson(writer, value_.c)
        
        writer.name("i")
        stringAdapter.toJson(writer, value_.i)
        
        writer.name("s")
        // s is written as a plain JSON number through the primitive int adapter.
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
        // The property _dt is written under the key "_dt", the same key fromJson reads into the
        // local dt.
        nullableLongAdapter.toJson(writer, value_._dt)

        // Keys are written in this fixed order regardless of the order they were read in, so a
        // read-then-write round trip can reorder keys and drops any unknown ones.
        writer.endObject()
    }
}
