package io.constructor.data.model.browse

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import io.constructor.data.model.common.TrackingItem

/**
 * ```
 * // GENERATED CODE -- DO NOT EDIT
 * ```
 */
class BrowseResultLoadRequestBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BrowseResultLoadRequestBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of("filter_name",
      "filter_value",
      "items",
      "result_count", "url", "c", "i",
      "s", "key", "ui", "us", "analytics_tags",
      "beacon", "section", "_dt")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "filterName")

  private val nullableListOfTrackingItemAdapter: JsonAdapter<List<TrackingItem>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, TrackingItem::class.java),
      emptySet(), "items")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "resultCount")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "ui")

  private val listOfNullableStringAdapter: JsonAdapter<List<String?>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "us")

  private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java), emptySet(), "analyticsTags")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "beacon")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "_dt")

  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("BrowseResultLoadRequestBody").append(')') }

  override fun fromJson(reader: JsonReader): BrowseResultLoadRequestBody {
    var filterName: String? = null
    var filterValue: String? = null
    var items: List<TrackingItem>? = null
    var resultCount: Int? = null
    var url: String? = null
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
        0 -> filterName = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("filterName", "filter_name", reader)
        1 -> filterValue = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("filterValue", "filter_value", reader)
        2 -> items = nullableListOfTrackingItemAdapter.fromJson(reader)
        3 -> resultCount = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("resultCount", "result_count", reader)
        4 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
        5 -> c = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("c", "c", reader)
        6 -> i = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("i", "i", reader)
        7 -> s = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("s", "s", reader)
        8 -> key = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("key", "key", reader)
        9 -> ui = nullableStringAdapter.fromJson(reader)
        10 -> us = listOfNullableStringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("us", "us", reader)
        11 -> analyticsTags = nullableMapOfStringStringAdapter.fromJson(reader)
        12 -> beacon = nullableBooleanAdapter.fromJson(reader)
        13 -> section = nullableStringAdapter.fromJson(reader)
        14 -> _dt = nullableLongAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return BrowseResultLoadRequestBody(
        filterName = filterName ?: throw Util.missingProperty("filterName", "filter_name", reader),
        filterValue = filterValue ?: throw Util.missingProperty("filterValue", "filter_value",
            reader),
        items = items,
        resultCount = resultCount ?: throw Util.missingProperty("resultCount", "result_count",
            reader),
        url = url ?: throw Util.missingProperty("url", "url", reader),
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

  override fun toJson(writer: JsonWriter, value_: BrowseResultLoadRequestBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("filter_name")
    stringAdapter.toJson(writer, value_.filterName)
    writer.name("filter_value")
    stringAdapter.toJson(writer, value_.filterValue)
    writer.name("items")
    nullableListOfTrackingItemAdapter.toJson(writer, value_.items)
    writer.name("result_count")
    intAdapter.toJson(writer, value_.resultCount)
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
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
