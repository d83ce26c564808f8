/*
 * Caches app settings for one hour and serves the cached copy at once, refreshing it in the
 * background when it is stale. getSettings blocks the caller only when nothing is cached yet.
 * loadSettings runs fetches one at a time behind a mutex and publishes every fetched result,
 * including failed ones, to stateHolder. A failed fetch keeps earlier good data, with a 30-second
 * expiry so the retry comes soon.
 */
package appsettings

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import shop.model.AppResult
import shop.model.AppSettings
import shop.model.CacheData

class SettingsRepository(private val dataSource: SettingsDataSource) {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val dispatcher = Dispatchers.IO

    private val cacheTtlMillis: Long = 60 * 60 * 1000L
    private val retryDelayMillis: Long = 30 * 1000L

    private val mutex = Mutex()

    @Volatile private var cachedEntry: CacheData? = null

    @Volatile private var refreshJob: Job? = null

    /** Each load's result, for those who follow the settings. */
    val stateHolder = SettingsStateHolder()

    fun getSettings(): AppResult {
        val entry = cachedEntry
        if (entry == null) {
            // With nothing cached, runBlocking holds the calling thread until the first load
            // finishes, then returns its result whether it succeeded or failed.
            return runBlocking {
                loadSettings()
            }
        }

        // Serve the cached value and refresh it in the background once it has expired
        if (entry.isExpired()) {
            // No new launch happens while the previous refresh job is still active. Loads that do
            // overlap are serialized by the mutex, and the later one returns the freshly cached
            // entry.
            if (refreshJob?.isActive != true) {
                refreshJob = scope.launch {
                    loadSettings()
                }
            }
        }

        return entry.data
    }

    private suspend fun loadSettings(): AppResult = withContext(dispatcher) {
        mutex.withLock {
            val entry = cachedEntry
            // Checked again under the lock, so callers queued behind another load reuse its result
            // instead of fetching again.
            if (entry != null && !entry.isExpired()) {
                return@withLock entry.data
            }

            val result = withContext(Dispatchers.IO) { dataSource.fetchSettings() }
            stateHolder.publish(result)
            val now = System.currentTimeMillis()

            // On a failed load, keep the previous settings (if any) and retry sooner
            cachedEntry = if (result.data != null) {
                CacheData(data = result, expiration = now + cacheTtlMillis)
            } else {
                // Example: if good settings are cached and the fetch at time T fails, those
                // settings are kept with an expiry of T+30000 ms. The first getSettings after that
                // time starts another background fetch.
                val cached = entry?.data?.takeIf { (it.data as AppSettings?) != null }
                if (cached != null) {
                    CacheData(data = cached, expiration = now + retryDelayMillis)
                } else {
                    CacheData(data = result, expiration = now + retryDelayMillis)
                }
            }

            cachedEntry!!.data
        }
    }

}
