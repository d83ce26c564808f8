/*
 * Converts BrowseResultClickRequestBody to and from a JSON object through Moshi. On construction
 * the adapter asks the Moshi instance for one delegate adapter per value type, and both fromJson
 * and toJson pass each property through the matching delegate. fromJson gathers fields into local
 * variables in whatever order the keys arrive, then builds the object once the closing brace has
 * been read, throwing for required fields that are null or absent. toJson emits the eighteen keys
 * in one fixed order.
 */
package io.constructor.data.model.browse

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class BrowseResultClickRequestBodyJsonAdapter(moshi: Moshi) : JsonAdapter<BrowseResultClickRequestBody>() {

    /**
     * The position of each name here is the index selectName returns, so the when branches in
     * fromJson depend on this order. For example, "key" is index 8, and inserting a name earlier
     * in the list would shift every later index.
     */
    private val options = JsonReader.Options.of("filter_name", "filter_value",
    "item_id", "variation_id", "result_position_on_page", "c", "i", "s", "key",
    "ui", "us", "analytics_tags", "beacon", "section", "_dt", "result_id",
    "sl_campaign_id", "sl_campaign_owner")

    /**
     * Shared by all required string fields. A JSON null it returns is rejected by the caller, not
     * by this adapter.
     */
    private val stringAdapter = moshi.adapter<String?>(String::class.java, emptySet(),
    "filterName")

    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java,
    emptySet(), "variation_id")

    /**
     * Serves both resultPositionOnPage and s, and the caller rejects null for both.
     */
    private val intAdapter = moshi.adapter<Int?>(Int::class.java,
    emptySet(), "resultPositionOnPage")

    /**
     * The element type lets individual entries be null, but fromJson treats the list itself as
     * required.
     */
    private val listOfNullableStringAdapter = moshi.adapter<List<String?>?>(
    Types.newParameterizedType(List::class.java, String::class.java),
    emptySet(), "us")

    private val nullableMapOfStringStringAdapter =
    moshi.adapter<Map<String?, String?>?>(Types.newParameterizedType(Map::class.java,
    String::class.java, String::class.java), emptySet(), "analyticsTags")

    /**
     * Boolean::class.javaObjectType names the boxed java.lang.Boolean rather than the primitive
     * boolean.
     */
    private val nullableBooleanAdapter = moshi.adapter<Boolean?>(Boolean::class.javaObjectType,
    emptySet(), "beacon")

    private val nullableLongAdapter = moshi.adapter<Long?>(Long::class.javaObjectType,
    emptySet(), "_dt")

    /**
     * Gives the fixed text GeneratedJsonAdapter(BrowseResultClickRequestBody); 50 is only the
     * initial buffer capacity.
     */
    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("BrowseResultClickRequestBody").append(')')
    }

    /**
     * If a key repeats, the later value wins, because each branch just assigns. A required field
     * fails in one of two ways: unexpectedNull if it is present as null, or missingProperty if it
     * is absent.
     */
    override fun fromJson(reader: JsonReader): BrowseResultClickRequestBody {
        // Every local starts as null, meaning "not seen yet", so after the loop a null required
        // field means its key never appeared.
        var filterName: String? = null
        var filterValue: String? = null
        var item_id: String? = null
        var variation_id: String? = null
        var resultPositionOnPage: Int? = null
        var c: String? = null
        var i: String? = null
        var s: Int? = null
        var key: String? = null
        var ui: String? = null
        var us: List<String?>? = null
        var analyticsTags: Map<String?, String?>? = null
        var beacon: Boolean? = null
        var section: String? = null
        var _dt: Long? = null
        var resultId: String? = null
        var slCampaignId: String? = null
        var slCampaignOwner: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName matches the next name against options and returns its index, or -1 for a
            // name that is not in the list.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value, including a nested object or array, so
                    // the reader stays aligned on the next name.
                    reader.skipValue()
                }
                0 -> {
                    // A filter_name present as null throws here at once, and the message carries
                    // both the property name and the JSON key.
                    filterName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("filterName",
                    "filter_name", reader)
                }
                1 -> {
                    filterValue = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("filterValue",
                    "filter_value", reader)
                }
                2 -> {
                    item_id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("item_id",
                    "item_id", reader)
                }
                3 -> {
                    // Optional field, so a JSON null and an absent key both leave variation_id
                    // null.
                    variation_id = nullableStringAdapter.fromJson(reader)
                }
                4 -> {
                    resultPositionOnPage = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("resultPositionOnPage",
                    "result_position_on_page", reader)
                }
                5 -> {
                    c = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("c", "c",
                    reader)
                }
                6 -> {
                    i = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("i", "i",
                    reader)
                }
                7 -> {
                    s = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("s", "s",
                    reader)
                }
                8 -> {
                    key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key",
                    "key", reader)
                }
                9 -> {
                    ui = nullableStringAdapter.fromJson(reader)
                }
                10 -> {
                    // The list itself may not be null, although its elements may.
                    us = listOfNullableStringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("us", "us", reader)
                }
                11 -> {
                    analyticsTags = nullableMapOfStringStringAdapter.fromJson(reader)
                }
                12 -> {
                    beacon = nullableBooleanAdapter.fromJson(reader)
                }
                13 -> {
                    section = nullableStringAdapter.fromJson(reader)
                }
                14 -> {
                    _dt = nullableLongAdapter.fromJson(reader)
                }
                15 -> {
                    resultId = nullableStringAdapter.fromJson(reader)
                }
                16 -> {
                    slCampaignId = nullableStringAdapter.fromJson(reader)
                }
                17 -> {
                    slCampaignOwner = nullableStringAdapter.fromJson(reader)
                }
            }
        }
        // Consumes the closing brace before any missing-field check, so the reader has finished
        // the object when construction runs.
        reader.endObject()
        // Arguments are evaluated top to bottom, so the first absent required field in this order
        // is the one reported. For example, an object lacking both "c" and "s" fails with
        // missingProperty for c.
        return BrowseResultClickRequestBody(
                filterName = filterName ?: throw Util.missingProperty("filterName",
                "filter_name", reader),
                filterValue = filterValue ?: throw Util.missingProperty("filterValue",
                "filter_value", reader),
                item_id = item_id ?: throw Util.missingProperty("item_id", "item_id", reader),
                variation_id = variation_id,
                resultPositionOnPage = resultPositionOnPage ?: throw Util.missingProperty("resultPositionOnPage",
                "result_position_on_page", reader),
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
                resultId = resultId,
                slCampaignId = slCampaignId,
                slCampaignOwner = slCampaignOwner
        )
    }

    /**
     * A null value is rejected instead of written; wrapping the adapter with nullSafe handles null
     * before this method is reached.
     */
    override fun toJson(writer: JsonWriter, value_: BrowseResultClickRequestBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Names are written in the same order as options, each followed by its value through the
        // delegate used when reading.
        writer.name("filter_name")
        stringAdapter.toJson(writer, value_.filterName)
        writer.name("filter_value")
        stringAdapter.toJson(writer, value_.filterValue)
        writer.name("item_id")
        stringAdapter.toJson(writer, value_.item_id)
        writer.name("variation_id")
        nullableStringAdapter.toJson(writer, value_.variation_id)
        writer.name("result_position_on_page")
        intAdapter.toJson(writer, value_.resultPositionOnPage)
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
        // us is required in the model, so this delegate receives the list as it stands, with any
        // null elements passed through.
        listOfNullableStringAdapter.toJson(writer, value_.us)
        writer.name("analytics_tags")
        nullableMapOfStringStringAdapter.toJson(writer, value_.analyticsTags)
        writer.name("beacon")
        nullableBooleanAdapter.toJson(writer, value_.beacon)
        writer.name("section")
        nullableStringAdapter.toJson(writer, value_.section)
        writer.name("_dt")
        nullableLongAdapter.toJson(writer, value_._dt)
        writer.name("result_id")
        nullableStringAdapter.toJson(writer, value_.resultId)
        writer.name("sl_campaign_id")
        nullableStringAdapter.toJson(writer, value_.slCampaignId)
        writer.name("sl_campaign_owner")
        nullableStringAdapter.toJson(writer, value_.slCampaignOwner)
        // Closes the object begun before the first name; without this call the writer would be
        // left inside an unfinished object.
        writer.endObject()
    }
}
