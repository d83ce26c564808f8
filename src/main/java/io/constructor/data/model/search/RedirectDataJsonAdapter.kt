/*
 * Reads and writes RedirectData as a JSON object with url, rule_id and match_id keys. fromJson
 * stores each recognized key in a local variable, skips unknown keys, and builds the data class
 * after the object closes. toJson writes the three keys in a fixed order.
 */
package io.constructor.data.model.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RedirectDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RedirectData>() {
    /**
     * The indices 0, 1 and 2 returned by selectName follow this order, matching the when branches
     * below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("url", "rule_id", "match_id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "url")

    /**
     * The boxed Integer class is requested so that JSON null can be read and written; a primitive
     * int adapter would reject null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "rule_id")

    /**
     * Capacity 34 is 21 prefix characters, 12 for the type name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("RedirectData").append(')') }

    override fun fromJson(reader: JsonReader): RedirectData {
        var url: String? = null
        var ruleId: Int? = null
        // A key that never appears leaves its variable null, and a duplicate key overwrites the
        // earlier value.
        var matchId: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> url = nullableStringAdapter.fromJson(reader)
                1 -> ruleId = nullableIntAdapter.fromJson(reader)
                2 -> matchId = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return RedirectData(
            url = url,
            rule_id = ruleId,
            match_id = matchId
        )
    }

    override fun toJson(writer: JsonWriter, value_: RedirectData?) {
        // Only the Redirect adapter delegates here for a non-null field. Callers that may pass
        // null must use nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        nullableStringAdapter.toJson(writer, value_.url)
        writer.name("rule_id")
        nullableIntAdapter.toJson(writer, value_.rule_id)
        writer.name("match_id")
        nullableIntAdapter.toJson(writer, value_.match_id)
        writer.endObject()
    }
}
