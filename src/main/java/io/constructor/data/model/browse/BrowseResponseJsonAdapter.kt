/*
 * Converts BrowseResponse objects to and from JSON with Moshi, giving each field to a sub-adapter
 * built once from the supplied Moshi instance. Reading matches each key against a fixed name table
 * by index, and writing emits the four keys in a fixed order.
 */
package io.constructor.data.model.browse

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class BrowseResponseJsonAdapter(
   moshi: Moshi
) : JsonAdapter<BrowseResponse>() {
   /**
    * selectName returns a key's position in this list, so the order here must match the branches
    * in fromJson; note "rawData" is camelCase while "result_id" is snake_case.
    */
   private val options: JsonReader.Options = JsonReader.Options.of("response", "result_id",
       "request", "rawData")

   private val nullableBrowseResponseInnerAdapter: JsonAdapter<BrowseResponseInner?> =
       moshi.adapter(BrowseResponseInner::class.java, emptySet(), "response")

   /**
    * Used for both result_id and rawData.
    */
   private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
       emptySet(), "resultId")

   private val nullableMapOfStringNullableAnyAdapter: JsonAdapter<Map<String, Any?>?> =
       moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
           Any::class.javaObjectType), emptySet(), "request")

   override fun fromJson(reader: JsonReader): BrowseResponse {
       var response: BrowseResponseInner? = null
       var resultId: String? = null
       var request: Map<String, Any?>? = null
       var rawData: String? = null
       reader.beginObject()
       while (reader.hasNext()) {
           // Unknown keys yield -1, and both name and value are skipped, so extra fields are
           // ignored; any key that never appears leaves its variable null.
           when (reader.selectName(options)) {
               0 -> response = nullableBrowseResponseInnerAdapter.fromJson(reader)
               1 -> resultId = nullableStringAdapter.fromJson(reader)
               2 -> request = nullableMapOfStringNullableAnyAdapter.fromJson(reader)
               3 -> rawData = nullableStringAdapter.fromJson(reader)
               -1 -> reader.skipName().also { reader.skipValue() }
           }
       }
       reader.endObject()
       return BrowseResponse(
           response = response,
           resultId = resultId,
           request = request,
           rawData = rawData
       )
   }

   /**
    * A null value throws instead of writing JSON null, so callers needing that must wrap this
    * adapter with nullSafe().
    */
   override fun toJson(writer: JsonWriter, value_: BrowseResponse?) {
       if (value_ == null) {
           throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
       }
       writer.beginObject()
       writer.name("response")
       nullableBrowseResponseInnerAdapter.toJson(writer, value_.response)
       writer.name("result_id")
       nullableStringAdapter.toJson(writer, value_.resultId)
       writer.name("request")
       nullableMapOfStringNullableAnyAdapter.toJson(writer, value_.request)
       writer.name("rawData")
       nullableStringAdapter.toJson(writer, value_.rawData)
       writer.endObject()
   }

   /**
    * 36 is only the builder's starting capacity.
    */
   override fun toString(): String = buildString(36) {
       append("GeneratedJsonAdapter(").append("BrowseResponse").append(')')
   }
}
