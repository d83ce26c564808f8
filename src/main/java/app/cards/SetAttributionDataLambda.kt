/*
 * Stores the attribution data, or null, in the user's cache.
 */
package app.cards

import com.braze.BrazeUser
import kotlinx.coroutines.CoroutineScope

class SetAttributionDataLambda(
    private val user: BrazeUser,
    private val data: com.braze.models.outgoing.AttributionData?
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val userCache = user.userCache
        // Other code synchronizing on this cache cannot write at the same time.
        synchronized(userCache) {
            userCache.setAttributionData(data?.forJsonPut())
        }
    }
}
