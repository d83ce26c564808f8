/*
 * Stamps every given placement id with the same timestamp inside a stored map of placement id to
 * time, and keeps entries for placements not in the list. The stored text is parsed into a mutable
 * map, updated, then encoded and handed back under the same key.
 */
package app.cards

import com.braze.enums.DataStoreKey
import com.braze.support.BrazeLogger.Priority.E
import com.braze.support.BrazeLogger.brazelog
import com.braze.support.DataStoreUtils

/**
 * Updates banner request time per placement (BANNERS_LAST_REQUEST_TIME_PER_PLACEMENT).
 * Format: { "placementId": timestamp, ... }
 */
internal class BannerRequestTimeUpdate(
    private val placementIds: kotlin.collections.ArrayList<String>,
    private val timestamp: Long,
) {

    fun update(mutablePrefs: v6.b_2) {
        val key = nd.f_2.x(DataStoreKey.BANNERS_LAST_REQUEST_TIME_PER_PLACEMENT.key)
        // A null value becomes an empty string, so the blank branch below starts a fresh map.
        val currentString = mutablePrefs.c(key) as String? ?: ""
        val current: MutableMap<String, Long> = if (currentString.isBlank()) {
            mutableMapOf()
        } else {
            parseTimes(currentString).toMutableMap()
        }
        // Repeated ids simply overwrite with the same value; e.g. stored {a:5} with ids [a,b] and
        // timestamp 9 gives {a:9,b:9}.
        placementIds.forEach { placementId ->
            current[placementId] = timestamp
        }
        // If encoding throws, "{}" is written instead, which clears every stored placement time.
        val result = try {
            mo.b_2.d.b(lo.f0_2(lo.r1_2.a, lo.q0_2.a, 1), current)
        } catch (e: Exception) {
            DataStoreUtils.brazelog(E, e, false, DataStoreUtils.e.a)
            "{}"
        }
        mutablePrefs.h(result, key)
    }

    private fun parseTimes(raw: String): Map<String, Long> {
        // The literal text "null" counts as empty, and a parse error also yields an empty map, so
        // the update then holds only the new ids.
        if (raw.isBlank() || raw.trim() == "null") return emptyMap()
        return try {
            mo.b_2.d.a(
                io.a_2.a(lo.q0_2.a),
                raw,
            )
        } catch (e: Exception) {
            DataStoreUtils.brazelog(E, e, false, DataStoreUtils.b(raw))
            emptyMap()
        }
    }
}
