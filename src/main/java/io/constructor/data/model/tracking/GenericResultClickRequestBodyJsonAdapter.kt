/*
 * Converts GenericResultClickRequestBody to and from a JSON object with Moshi, mapping JSON keys
 * such as item_name or _dt to the constructor's properties. The constructor builds one delegate
 * adapter per value type from the given Moshi, and both fromJson and toJson send every field
 * through these delegates. Reading matches each key against the options table by index. Required
 * fields are checked twice: once for an explicit JSON null while reading, and once for absence
 * when the object is built.
 */
package io.constructor.data.model.tracking

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress(
    "LocalVariableName",
    "RedundantOverride",
)
public class GenericResultClickRequestBodyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GenericResultClickRequestBody>() {
    /**
     * selectName returns a key's position in this list, 0 to 12, or -1 for any other key.
     * Reordering the names without changing fromJson's branches would put values into the wrong
     * properties.
     */
    @Suppress("RedundantOverride")
    private val options: JsonReader.Options = JsonReader.Options.of(
        "item_name",
        "item_id",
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
        "_dt",
    )

    /**
     * Shared by every required string field. fromJson adds its own null check after each read, so
     * a null never reaches a non-null property.
     */
    @Suppress("RedundantOverride")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
                setOf(), "itemName")

    @Suppress("RedundantOverride")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
                setOf(), "variationId")

    /**
     * Used only for s, which is a required non-null Int.
     */
    @Suppress("RedundantOverride")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
                setOf(), "s")

    /**
     * The Kotlin type allows null elements, but null for the list itself is rejected in fromJson.
     */
    @Suppress("RedundantOverride")
    private val listOfNullableStringAdapter: JsonAdapter<List<String?>> =
                moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), setOf(),
                "us")

    @Suppress("RedundantOverride")
    private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
                moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
                String::class.java), setOf(), "analyticsTags")

    /**
     * javaObjectType asks Moshi for the boxed type, so a JSON null can be held as a Kotlin null.
     */
    @Suppress("RedundantOverride")
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
                setOf(), "beacon")

    @Suppress("RedundantOverride")
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
                setOf(), "_dt")

    @Suppress("RedundantOverride")
    public override fun toString(): String = buildString(51) {
            append("GeneratedJsonAdapter(").append("GenericResultClickRequestBody").append(')')
        }

    @Suppress("RedundantOverride")
    public override fun fromJson(reader: JsonReader): GenericResultClickRequestBody {
        // Every local starts as null, so after the loop a null means the key was absent or, for
        // optional fields, explicitly null.
        var itemName: String? = null
        var itemId: String? = null
        var variationId: String? = null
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
        // Keys may arrive in any order. If a key repeats, the later value overwrites the earlier
        // one.
        while (reader.hasNext()) {
            when(reader.selectName(options)) {
                // An explicit null for a required field fails here with unexpectedNull, before the
                // object is finished.
                0 -> itemName = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("itemName", "item_name", reader)
                1 -> itemId = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("itemId", "item_id", reader)
                // For optional fields, a JSON null leaves the same state as a missing key.
                2 -> variationId = nullableStringAdapter.fromJson(reader)
                3 -> c = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("c", "c", reader)
                4 -> i = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("i", "i", reader)
                5 -> s = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("s", "s", reader)
                6 -> key = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("key", "key", reader)
                7 -> ui = nullableStringAdapter.fromJson(reader)
                8 -> us = listOfNullableStringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("us", "us", reader)
                9 -> analyticsTags = nullableMapOfStringStringAdapter.fromJson(reader)
                10 -> beacon = nullableBooleanAdapter.fromJson(reader)
                11 -> section = nullableStringAdapter.fromJson(reader)
                12 -> _dt = nullableLongAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are dropped, both name and value, so extra fields in the input
                    // do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any required key that never appeared fails here with missingProperty. For example, input
        // without "s" throws for property s, even if every other field is valid.
        return GenericResultClickRequestBody(
            itemName = itemName ?: throw Util.missingProperty("itemName", "item_name", reader),
            itemId = itemId ?: throw Util.missingProperty("itemId", "item_id", reader),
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
            _dt = _dt,
        )
    }

    /**
     * A null value is rejected outright. Callers that must write null need the nullSafe wrapper.
     */
    public override fun toJson(writer: JsonWriter, value_: GenericResultClickRequestBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are named in the same fixed order as the options table, so serialized output has a
        // stable key order.
        writer.beginObject()
        writer.name("item_name")
        stringAdapter.toJson(writer, value_.itemName)
        writer.name("item_id")
        stringAdapter.toJson(writer, value_.itemId)
        writer.name("variation_id")
        nullableStringAdapter.toJson(writer, value_.variationId)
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
