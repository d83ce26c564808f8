/*
 * Converts a SearchResultLoadRequestBody to and from a JSON object with snake_case keys using
 * Moshi. The constructor fetches one delegate adapter per distinct property type once, and both
 * directions reuse them. fromJson reads each recognised key into a local nullable variable and
 * skips unknown keys. After the object closes, it builds the body and throws if a required
 * property never appeared. toJson writes every property in a fixed order, passing nullable ones
 * through as null.
 */
package io.constructor.data.model.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import io.constructor.data.model.common.TrackingItem

@kotlin.OptIn(kotlin.ExperimentalStdlibApi::class)
public class SearchResultLoadRequestBodyJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SearchResultLoadRequestBody>() {
  /**
   * Each name's position in this list is the branch number used in fromJson's when, so inserting
   * or reordering a name means renumbering those branches; for example "analytics_tags" is index
   * 10.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("search_term", "items",
      "result_count", "url", "c", "i", "s", "key", "ui", "us", "analytics_tags", "beacon",
      "section", "_dt")

  /**
   * Shared by search_term, url, c, i and key in both directions, so it has to reject null, and
   * fromJson turns such a null into an error.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "searchTerm")

  private val nullableListOfTrackingItemAdapter: JsonAdapter<List<TrackingItem>?> =
      moshi.adapter<List<TrackingItem>?>(Types.newParameterizedType(List::class.java,
      TrackingItem::class.java), emptySet(), "items")

  /**
   * Shared by result_count and s; a JSON null read through it comes back as null, which fromJson
   * treats as an error.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(),
      "resultCount")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "ui")

  /**
   * The elements may be null but the list itself may not, so fromJson rejects "us": null while
   * accepting ["a", null].
   */
  private val listOfNullableStringAdapter: JsonAdapter<List<String?>> =
      moshi.adapter<List<String?>>(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "us")

  private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
      moshi.adapter<Map<String, String>?>(Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java), emptySet(), "analyticsTags")

  /**
   * javaObjectType asks for the boxed type, which lets this adapter and the Long one below return
   * null for a JSON null.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(Boolean::class.javaObjectType,
      emptySet(), "beacon")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter<Long?>(Long::class.javaObjectType,
      emptySet(), "_dt")

  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("SearchResultLoadRequestBody").append(')') }

  /**
   * If a key repeats, the later value overwrites the earlier one. Required properties can fail in
   * two ways: an explicit null throws unexpectedNull while reading, and an absent key throws
   * missingProperty once the object is built.
   */
  override fun fromJson(reader: JsonReader): SearchResultLoadRequestBody {
    var _searchTerm: String? = null
    var _items: List<TrackingItem>? = null
    var _resultCount: Int? = null
    var _url: String? = null
    var _c: String? = null
    var _i: String? = null
    var _s: Int? = null
    var _key: String? = null
    var _ui: String? = null
    var _us: List<String?>? = null
    var _analyticsTags: Map<String, String>? = null
    var _beacon: Boolean? = null
    var _section: String? = null
    var _dt: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the matching index from options, or -1 for a name outside that list.
      when (reader.selectName(options)) {
        0 -> _searchTerm = stringAdapter.fromJson(reader) ?: throw unexpectedNull("searchTerm",
            "search_term", reader)
        // For the optional properties, an explicit null and an absent key both end as null in the
        // result.
        1 -> _items = nullableListOfTrackingItemAdapter.fromJson(reader)
        2 -> _resultCount = intAdapter.fromJson(reader) ?: throw unexpectedNull("resultCount",
            "result_count", reader)
        3 -> _url = stringAdapter.fromJson(reader) ?: throw unexpectedNull("url", "url", reader)
        4 -> _c = stringAdapter.fromJson(reader) ?: throw unexpectedNull("c", "c", reader)
        5 -> _i = stringAdapter.fromJson(reader) ?: throw unexpectedNull("i", "i", reader)
        6 -> _s = intAdapter.fromJson(reader) ?: throw unexpectedNull("s", "s", reader)
        7 -> _key = stringAdapter.fromJson(reader) ?: throw unexpectedNull("key", "key", reader)
        8 -> _ui = nullableStringAdapter.fromJson(reader)
        9 -> _us = listOfNullableStringAdapter.fromJson(reader) ?: throw unexpectedNull("us", "us",
            reader)
        10 -> _analyticsTags = nullableMapOfStringStringAdapter.fromJson(reader)
        11 -> _beacon = nullableBooleanAdapter.fromJson(reader)
        12 -> _section = nullableStringAdapter.fromJson(reader)
        13 -> _dt = nullableLongAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // On -1, selectName has not consumed the name, so both the name and its value must be
          // skipped, or the next read would start in the middle of the unknown entry.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The checks run in argument order, so {"search_term":"shoe"} alone fails at resultCount,
    // before any of the later missing keys is reported.
    return SearchResultLoadRequestBody(
        searchTerm = _searchTerm ?: throw missingProperty("searchTerm", "search_term", reader),
        items = _items,
        resultCount = _resultCount ?: throw missingProperty("resultCount", "result_count", reader),
        url = _url ?: throw missingProperty("url", "url", reader),
        c = _c ?: throw missingProperty("c", "c", reader),
        i = _i ?: throw missingProperty("i", "i", reader),
        s = _s ?: throw missingProperty("s", "s", reader),
        key = _key ?: throw missingProperty("key", "key", reader),
        ui = _ui,
        us = _us ?: throw missingProperty("us", "us", reader),
        analyticsTags = _analyticsTags,
        beacon = _beacon,
        section = _section,
        _dt = _dt
    )
  }

  /**
   * Every key is always written; whether the nullable properties appear as null or are dropped
   * depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: SearchResultLoadRequestBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("search_term")
    stringAdapter.toJson(writer, value_.searchTerm)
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
