package app.cards

import com.braze.support.BrazeLogger.brazelog
import org.json.JSONObject

/**
 * Parser for transforming server configuration JSON messages into the appropriate
 * CardUpdateResult types.
 */
object ServerMessageParser {

    /**
     * Parses a JSONObject message from the server and returns the corresponding
     * CardUpdateResult. Returns UnknownUpdateResult if the message type is not recognized.
     *
     * @param body The JSON message body containing a "type" field and type-specific data
     * @return A CardUpdateResult representing the parsed message
     */
    fun parse(body: JSONObject): CardUpdateResult {
        // getString throws JSONException when "type" is missing, so such a message never reaches
        // the unknown branch.
        val type = body.getString("type")
        val unknownType = ServerMessageType.UNKNOWN
        return when {
            type == "ccr" -> CcrUpdateResult()
            type == "ttl" -> {
                val msgBody = body.optJSONObject("body")
                // Missing body, missing t_ms, zero or negative all become null; e.g. default -1
                // gives null, 30000 stays 30000.
                val ttlMs: Long? = msgBody?.optLong("t_ms", -1)?.takeIf { it > 0 } ?: null
                // An absent or empty "rcs" both become null.
                val rcsId: String? = msgBody?.optString("rcs")?.takeIf { it.isNotEmpty() }
                TtlUpdateResult(ttlMs, rcsId)
            }
            type == "ddr" -> {
                val msgBody = body.optJSONObject("body")
                // Missing body or r_ms falls back to 500 ms; unlike t_ms, zero or negative values
                // pass through.
                val retryMillis: Long = msgBody?.optLong("r_ms", 500) ?: 500
                val errorMessage: String? = msgBody?.optString("e")?.takeIf { it.isNotEmpty() }
                DdrUpdateResult(retryMillis, errorMessage)
            }
            type == "ffr" -> FfrUpdateResult()
            type == "cir" -> CirUpdateResult()
            type == "tgr" -> TgrUpdateResult()
            else -> {
                brazelog { parseFailureMessage(body) }
                UnknownUpdateResult()
            }
        }
    }

    private fun parseFailureMessage(body: JSONObject): String {
        return StringConcat.concat("Failed to parse json. Returning unknown.\n", body)
    }
}
