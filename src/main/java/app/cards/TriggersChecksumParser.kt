/*
 * Turns JSON, or a JSON string, into a TriggersChecksum from the etag, last-modified and content
 * hash that ChecksumJsonParser yields, and returns null, with a log line, when anything cannot be
 * parsed.
 */
package app.cards

import com.braze.support.BrazeLogger.Priority.D
import com.braze.support.BrazeLogger.Priority.W
import com.braze.support.BrazeLogger.brazelog
import org.json.JSONObject

internal class TriggersChecksumParser {

  fun fromJson(json: JSONObject): TriggersChecksum? =
    ChecksumJsonParser.parse(json)?.let { parsed -> TriggersChecksum(parsed.etag, parsed.lastModified, parsed.contentHash) }
      ?: run {
        brazelog(D) { describeParseFailure(json) }
        null
      }

  /**
   * A null or blank string returns null without logging. Malformed JSON is logged as a warning,
   * while valid JSON that ChecksumJsonParser rejects is logged at debug level inside fromJson.
   */
  fun fromJsonString(jsonString: String?): TriggersChecksum? =
    if (jsonString.isNullOrBlank()) {
      null
    } else try {
      fromJson(JSONObject(jsonString))
    } catch (e: Exception) {
      brazelog(W, e) { describeStringParseFailure(jsonString) }
      null
    }

  internal companion object {
    fun describeParseFailure(json: JSONObject): String =
      "Failed to parse TriggersChecksum from JSON: $json"

    fun describeStringParseFailure(jsonString: String): String =
      "Failed to parse TriggersChecksum from string: $jsonString"
  }
}
