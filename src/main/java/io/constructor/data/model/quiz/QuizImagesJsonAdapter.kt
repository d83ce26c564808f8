/*
 * Converts QuizImages to and from a JSON object with four optional string keys, all read and
 * written through one nullable String delegate taken from the given Moshi. fromJson fills
 * whichever keys are present and skips unknown ones. It never fails on a missing or null value, so
 * an empty object yields QuizImages with every property null, and toJson always writes all four
 * names in a fixed order.
 */
package io.constructor.data.model.quiz

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class QuizImagesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<QuizImages>() {
    /**
     * Positions 0 to 3 must match the branches in fromJson, e.g. "secondary_url" selects 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("primary_url", "primary_alt", "secondary_url",
            "secondary_alt")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "primaryUrl")

   /**
    * The capacity 32 is the exact result length: 21 for the prefix, 10 for the class name and 1
    * for the parenthesis.
    */
   override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("QuizImages").append(')') }

    override fun fromJson(reader: JsonReader): QuizImages {
        var primaryUrl: String? = null
        var primaryAlt: String? = null
        var secondaryUrl: String? = null
        var secondaryAlt: String? = null
        reader.beginObject()
        // A repeated key overwrites the earlier value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> primaryUrl = nullableStringAdapter.fromJson(reader)
                1 -> primaryAlt = nullableStringAdapter.fromJson(reader)
                2 -> secondaryUrl = nullableStringAdapter.fromJson(reader)
                3 -> secondaryAlt = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Consumes the unknown value whole, nested content included, so the loop
                    // resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return QuizImages(
            primaryUrl = primaryUrl,
            primaryAlt = primaryAlt,
            secondaryUrl = secondaryUrl,
            secondaryAlt = secondaryAlt
        )
    }

    /**
     * A null value is refused; a nullSafe() wrapper handles null before this point.
     */
    override fun toJson(writer: JsonWriter, value_: QuizImages?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("primary_url")
        nullableStringAdapter.toJson(writer, value_.primaryUrl)
        writer.name("primary_alt")
        nullableStringAdapter.toJson(writer, value_.primaryAlt)
        writer.name("secondary_url")
        nullableStringAdapter.toJson(writer, value_.secondaryUrl)
        writer.name("secondary_alt")
        nullableStringAdapter.toJson(writer, value_.secondaryAlt)
        writer.endObject()
    }
}
