/*
 * Stores one timestamp under a key in the owner's saved cache.
 */
package app.cards

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.withLock

class PersistTimestampLambda(
    private val owner: TimestampStore,
    private val key: String,
    private val timeMs: Long
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val lock = owner.mutex
        // Under the mutex, read, put and save run as one step for all writers sharing it.
        lock.withLock {
            val cache = owner.readTimestamps()
            cache.put(key, timeMs)
            TimestampStore.saveTimestamps(owner, cache)
        }
    }
}
