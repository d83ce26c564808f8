/*
 * Reads and writes Redirect as JSON. It hands the nested data object to a RedirectData adapter and
 * the list and string fields to Moshi's built-in adapters. Unlike the other fields, data is
 * mandatory: fromJson rejects it when the key holds null and when the key never appears, so a
 * Redirect always carries data. toJson writes the three keys in a fixed order.
 */
package io.constructor.data.model.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class RedirectJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Redirect>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data", "matched_terms",
        "matched_user_segments")

    /**
     * The adapter type is non-nullable, so its result is checked for null at the point of reading
     * rather than later at construction.
     */
    private val redirectDataAdapter: JsonAdapter<RedirectData> = moshi.adapter(RedirectData::class.java,
        emptySet(), "data")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "matchedTerms")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "matchedUserSegments")

    /**
     * Capacity 30 is 21 prefix characters, 8 for the type name and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("Redirect").append(')') }

    override fun fromJson(reader: JsonReader): Redirect {
        var data: RedirectData? = null
        var matchedTerms: List<String>? = null
        var matchedUserSegments: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null for data fails here, reporting the reader's current path,
                // instead of leaving the variable null.
                0 -> data = redirectDataAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("data_", "data", reader)
                1 -> matchedTerms = nullableListOfStringAdapter.fromJson(reader)
                2 -> matchedUserSegments = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing data key can only be detected after the whole object is read, which is why a
        // second check happens here.
        return Redirect(
            data = data ?: throw Util.missingProperty("data_", "data", reader),
            matchedTerms = matchedTerms,
            matchedUserSegments = matchedUserSegments
        )
    }

    override fun toJson(writer: JsonWriter, value_: Redirect?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        redirectDataAdapter.toJson(writer, value_.data)
        writer.name("matched_terms")
        nullableListOfStringAdapter.toJson(writer, value_.matchedTerms)
        writer.name("matched_user_segments")
        nullableStringAdapter.toJson(writer, value_.matchedUserSegments)
        writer.endObject()
    }
}
